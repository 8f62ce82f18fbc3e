package com.pelvedex.xgjc.core.channel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * In-app event bus: every event carries a tag (a bare tag is its own event) and reaches each
 * receiver bound to a live lifecycle; a receiver stops when its lifecycle is destroyed.
 */
object EventBus {
    class Event(val event: Any, val tag: String)

    /**
     * Each subscription gets every event sent while it is open; cancelling it unsubscribes.
     */
    class Broadcast {
        private val subscriptions = CopyOnWriteArrayList<Channel<Event>>()

        fun openSubscription(): ReceiveChannel<Event> = Channel<Event>(Channel.UNLIMITED).also { sub ->
            subscriptions += sub
            sub.invokeOnClose { subscriptions -= sub }
        }

        fun send(event: Event) = subscriptions.forEach { it.trySend(event) }
    }

    val channel = Broadcast()

    fun send(event: Any, tag: String = event.toString()) = channel.send(Event(event, tag))

    fun sendEvent(event: Any, tag: String = event.toString()) = send(event, tag)
    fun post(tag: String) = send(tag)
    fun postEvent(tag: String) = send(tag)

    fun observe(owner: LifecycleOwner, tags: Array<out String>, onReduce: (String) -> Unit) =
        owner.receiveTag(*tags) { onReduce(it) }

    fun observeTags(owner: LifecycleOwner, tags: Array<out String>, onReduce: (String) -> Unit) = observe(owner, tags, onReduce)
    fun receive(owner: LifecycleOwner, tags: Array<out String>, onReduce: (String) -> Unit) = observe(owner, tags, onReduce)
    fun subscribe(owner: LifecycleOwner, tags: Array<out String>, onReduce: (String) -> Unit) = observe(owner, tags, onReduce)
}

typealias ChannelBus = EventBus
typealias EventChannel = EventBus

fun sendTag(tag: String) = EventBus.post(tag)

fun LifecycleOwner.receiveTag(vararg tags: String, block: suspend CoroutineScope.(String) -> Unit): Job =
    receiveEvent(*tags, block = block)

/**
 * Delivers, on the main thread, each event of type T whose tag is one of tags (any tag when none
 * are given). A failing block is logged and the receiver keeps listening.
 */
inline fun <reified T : Any> LifecycleOwner.receiveEvent(
    vararg tags: String,
    noinline block: suspend CoroutineScope.(T) -> Unit
): Job = lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
    EventBus.channel.openSubscription().consumeEach { e ->
        val event = e.event
        if (event is T && (tags.isEmpty() || e.tag in tags)) {
            try {
                block(this@launch, event)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
