package com.pelvedex.xgjc.agreement

import org.greenrobot.eventbus.EventBus

object EventBusUtil {
    @JvmStatic
    fun register(subscriber: Any?) {
        // EventBus throws if a subscriber is registered twice, so the guard keeps repeat calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any?) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    fun postEvent(event: String?) {
        EventBus.getDefault().post(event)
    }

    /**
     * Subscribers must compare against this exact string.
     */
    fun postHttpTimeout() {
        postEvent("http_time_out")
    }
}
