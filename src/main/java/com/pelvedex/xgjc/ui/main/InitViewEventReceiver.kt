/*
 * Subscribes to EventBus and runs the block for each event whose payload is a String and whose tag
 * is accepted. receive suspends, consuming events until the channel closes or the calling
 * coroutine is cancelled.
 */
package com.pelvedex.xgjc.ui.main

import com.pelvedex.xgjc.core.channel.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class InitViewEventReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(Any) -> Unit
) {
    suspend fun CoroutineScope.receive() {
        EventBus.channel.openSubscription().consumeEach { e ->
            if (e.event is String) {
                // An empty tag array accepts every tag. Exceptions from block are printed and
                // swallowed, so one failing event does not end the subscription.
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
