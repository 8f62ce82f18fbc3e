/*
 * Gets the ViewModelStore from whatever owner the producer returns, calling the producer again on
 * each invoke.
 */
package com.pelvedex.xgjc.ui.task

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
