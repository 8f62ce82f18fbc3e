/*
 * Wraps a fragment as a function that returns that same fragment instance.
 */
package com.pelvedex.xgjc.ui.video

import androidx.fragment.app.Fragment

class `OwnerFragmentProvider`(
    private val fragment: Fragment,
) : (()->Fragment) {

    override fun invoke(): Fragment = fragment
}
