/*
 * Builds a producer that fetches the ViewModel store from ownerProducer's result on every call.
 */
package com.pelvedex.xgjc.ui.task

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal fun TaskFragmentNew.ownerViewModelStoreProvider(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore =
    {
        ownerProducer.invoke().viewModelStore
    }
