package com.pelvedex.xgjc.ui.selfplay

import kotlinx.coroutines.flow.FlowCollector

/**
 * No-op collector; every emitted value is ignored.
 */
class EmptyIntCoroutine :FlowCollector<Int>{
    override suspend fun emit(value: Int) {
    }
}
