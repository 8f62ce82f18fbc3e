/*
 * Returns the host activity's ViewModelStore on each call, so view models resolved through it
 * share activity scope.
 */
package com.pelvedex.xgjc.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
