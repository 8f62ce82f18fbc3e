/*
 * Discards each received Int, so collecting with it only drives the flow.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import kotlinx.coroutines.flow.FlowCollector

class NoOpIntCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // 忽略收到的值
    }
}
