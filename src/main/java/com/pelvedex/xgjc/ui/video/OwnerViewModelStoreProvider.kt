/*
 * Resolves a ViewModelStore by calling the owner producer on every invocation, so the owner is
 * looked up lazily.
 */
package com.pelvedex.xgjc.ui.video

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class `OwnerViewModelStoreProvider`(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : (()->ViewModelStore) {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
