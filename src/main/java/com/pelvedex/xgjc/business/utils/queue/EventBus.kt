package com.pelvedex.xgjc.business.utils.queue

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each posted QueueItem, in posting order and on the main thread, to the listeners
 * registered when it is delivered.
 */
class EventBus private constructor() {
    private val listeners = CopyOnWriteArrayList<QueueListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(listener: QueueListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: QueueListener) {
        listeners.remove(listener)
    }

    fun post(item: QueueItem) {
        mainHandler.post { listeners.forEach { it.onEvent(item) } }
    }

    companion object {
        val instance = EventBus()

        @JvmStatic
        fun getDefault() = instance
    }
}

open class QueueItem

/**
 * Receives queue items through onEvent, which by default hands them to onQueueChanged.
 */
interface QueueListener {
    fun onEvent(item: QueueItem) = onQueueChanged(item)
    fun onQueueChanged(item: QueueItem) {}
}
