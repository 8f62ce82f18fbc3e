/*
 * Subscribes to EventBus and runs the block for each HbReward payload with an accepted tag, such
 * as the EVENT_INC_ANIM rewards that AnimValueCallback posts. receive suspends until the channel
 * closes or the coroutine is cancelled.
 */
package com.pelvedex.xgjc.ui.main

import com.pelvedex.xgjc.core.channel.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class ReceiveChannelEventReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(Any) -> Unit
) {
    suspend fun CoroutineScope.receive() {
        EventBus.channel.openSubscription().consumeEach { e ->
            if (e.event is HbReward) {
                // An empty tag array accepts every tag. Exceptions thrown by block are printed and
                // swallowed, so later rewards are still handled.
                if (tags.isEmpty() || tags.contains(e.tag))
                    try {
                        block(e.event)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
            }
        }
    }
}
