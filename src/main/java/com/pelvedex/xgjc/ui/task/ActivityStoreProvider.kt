/*
 * Resolves the host activity's ViewModelStore at call time; requireActivity throws if the fragment
 * is not attached.
 */
package com.pelvedex.xgjc.ui.task

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
