/*
 * Supplies a lazy producer of the hosting activity's default ViewModel factory.
 */
package com.pelvedex.xgjc.ui.task

import androidx.lifecycle.ViewModelProvider

internal fun TaskFragmentNew.activityViewModelFactoryProvider(): () -> ViewModelProvider.Factory =
    {
        requireActivity().defaultViewModelProviderFactory
    }
