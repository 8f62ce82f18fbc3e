/*
 * Supplies a lazy producer returning the hosting activity's ViewModel store.
 */
package com.pelvedex.xgjc.ui.task

import androidx.lifecycle.ViewModelStore

internal fun TaskFragmentNew.activityViewModelStoreProvider(): () -> ViewModelStore =
    {
        requireActivity().viewModelStore
    }
