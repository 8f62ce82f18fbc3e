/*
 * Resolves the host activity's default ViewModel factory at call time; requireActivity throws if
 * the fragment is not attached.
 */
package com.pelvedex.xgjc.ui.task

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
