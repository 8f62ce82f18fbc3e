/*
 * Checks the 400 ms guard of clickNoRepeat by moving Robolectric's system clock between
 * performClick calls. A tap 399 ms after the first is dropped; at 400 ms the third goes through.
 */
package com.pelvedex.xgjc.business.utils

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.android.base.application.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ClickUtilsTest {
    /** Reward and withdraw buttons: a second tap inside the 400 ms window is dropped, a later one goes through. */
    @Test
    fun clickNoRepeatDropsSecondClickInsideWindow() {
        // The clock moves an hour before the first tap, far past any 400 ms window counted from
        // its start.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        val button = View(RuntimeEnvironment.getApplication())
        var taps = 0
        button.clickNoRepeat { taps++ }

        button.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(399))
        button.performClick()
        assertEquals(1, taps)

        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        button.performClick()
        assertEquals(2, taps)
    }
}
