package com.pelvedex.xgjc.ui.selfplay

import kotlinx.coroutines.flow.FlowCollector

/**
 * Accepts a count and ignores it, so calling it has no effect.
 * No-op collector; every emitted value is ignored.
 */
class EmptyIntCoroutine :FlowCollector<Int>{
    suspend operator fun invoke(integer: Int) {

    }

    override suspend fun emit(value: Int) {
    }
}
