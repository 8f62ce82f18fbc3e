package com.pelvedex.xgjc.ui.dramaplayer

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class DelayedPushCoroutine(
    private val activity: DramaApiDetailActivity,
    private val currentId: Ref.IntRef
) {
    suspend operator fun invoke() {
        // Report the episode once it has been playing for ten seconds
        delay(10000)
        // The shared ref is read after the delay, so an id changed during the wait is the one
        // reported.
        activity.pushDjInfo(currentId.element)
        activity.playInfo?.episodes?.add(currentId.element)
    }
}
