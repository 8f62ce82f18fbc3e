/*
 * Lazily supplies the host activity's default ViewModel factory as a function value.
 */
package com.pelvedex.xgjc.ui.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class `ActivityViewModelFactoryProvider`(
    private val fragment: Fragment,
) : (()->ViewModelProvider.Factory) {

    /**
     * Throws when the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
