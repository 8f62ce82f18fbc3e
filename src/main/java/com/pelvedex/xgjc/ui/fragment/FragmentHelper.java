/*
 * Holds a static setup hook that leaves the given fragment untouched.
 */
package com.pelvedex.xgjc.ui.fragment;

import androidx.fragment.app.Fragment;

public class FragmentHelper {

    // Intentionally does nothing
    public static void setup(Fragment fragment) {
    }

}
