package com.pelvedex.xgjc.ui.video

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sink for loading flags; emit returns at once, so collection never stalls.
 */
class LoadingFlagCollector : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The loading flag is collected but not acted on.
    }
}
