/*
 * Checks EventBus delivery to lifecycle-bound receivers, using a bare LifecycleOwner whose state
 * the test sets directly. Receivers register through receiveTag and receiveEvent, then posts are
 * made. Results in got, kept in arrival order, are read only after the main looper is idled.
 */
package com.pelvedex.xgjc.core.channel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusTest {
    private class Screen : LifecycleOwner {
        /**
         * Starts at STARTED so receivers are live from registration; a test moves one to
         * DESTROYED.
         */
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.STARTED }
        override fun getLifecycle(): Lifecycle = registry
    }

    private val got = mutableListOf<String>()

    private fun deliver() = shadowOf(Looper.getMainLooper()).idle()

    /** Balance and level refreshes: a tag reaches the live screens waiting for it, not a destroyed one. */
    @Test
    fun tagReachesStartedReceiverButNotDestroyedOne() {
        val started = Screen()
        val destroyed = Screen()
        started.receiveTag("REDBAG_AMOUNT_CHANGE") { got += "started" }
        started.receiveTag("REDBAG_LEVEL_CHANGE") { got += "level" }
        destroyed.receiveTag("REDBAG_AMOUNT_CHANGE") { got += "destroyed" }
        // Destroyed after registering, so this receiver has to be dropped rather than never added.
        destroyed.registry.currentState = Lifecycle.State.DESTROYED

        EventBus.post("REDBAG_AMOUNT_CHANGE")
        deliver()

        assertEquals(listOf("started"), got)
    }

    /** Back from the player: the payload reaches receivers of its type and tag; a failing receiver keeps listening. */
    @Test
    fun eventReachesReceiversOfItsTypeAndTag() {
        val screen = Screen()
        // Throws on the first delivery only. The second payload still arriving shows the receiver
        // stays registered. The expected list holds no "tag" entry, so send does not reach
        // receiveTag.
        screen.receiveEvent<StringBuilder>("COME_BACK_FROM_PLAY") { got += "event:$it"; if (got.size == 1) error("boom") }
        screen.receiveTag("COME_BACK_FROM_PLAY") { got += "tag" }

        EventBus.send(StringBuilder("first"), "COME_BACK_FROM_PLAY")
        EventBus.send(StringBuilder("other"), "HOMEPAGE")
        EventBus.send(StringBuilder("second"), "COME_BACK_FROM_PLAY")
        deliver()

        assertEquals(listOf("event:first", "event:second"), got)
    }
}
