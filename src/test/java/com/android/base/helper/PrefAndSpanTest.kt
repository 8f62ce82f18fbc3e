/*
 * Runs under BaseApp so the stores are live. It checks defaults, writes and read-back for
 * Preferences, and also for UserGuide and WithdrawRem, which are saved and reloaded through
 * load(). It then checks how SpanBuilder handles ranges that are normal, empty, missing or too
 * long.
 */
package com.android.base.helper

import android.graphics.Color
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.android.base.application.BaseApp
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.ui.utils.UserGuide
import com.pelvedex.xgjc.ui.withdraw.WithdrawRem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PrefAndSpanTest {
    @Test
    fun prefValuesAndRememberedObjectsAreReadBack() {
        // Fresh-store defaults: scale 0 and installed true.
        assertEquals(0, Preferences.getWithdrawScale())
        assertTrue(Preferences.isInstalled())
        Preferences.setWithdrawScale(150)
        Preferences.setInstalled(false)
        assertEquals(150, Preferences.getWithdrawScale())
        assertFalse(Preferences.isInstalled())

        // A fresh guide is not a new user; restartGuide on one loaded instance is seen by the next
        // load(), so the state is saved, not just held in memory.
        assertFalse(UserGuide.load().isNewUser())
        UserGuide.load().restartGuide()
        val guide = UserGuide.load()
        assertTrue(guide.isNewUser())
        // startHot switches the saved guide to hot and clears new-user, as two further loads show.
        guide.startHot()
        assertTrue(UserGuide.load().isHot() && !UserGuide.load().isNewUser())

        WithdrawRem("13800000000", "6222").asRememberable()
        assertEquals("13800000000", WithdrawRem.load().phone)
        // After forget, load() gives a default object whose card is empty.
        Pref.forget(WithdrawRem.load())
        assertEquals("", WithdrawRem.load().card)
    }

    @Test
    fun spansCoverTheAppsRangesAndSkipEmptyOrMissingOnes() {
        // In the sign-in text, range 5 to 7 is the two-digit count; the end is exclusive, so both
        // spans cover exactly those two characters.
        val signed = SpanBuilder.of("已连续签到12天").color(Color.RED, 5, 7).bold(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, 5, 7).build()
        val color = signed.getSpans(0, signed.length, ForegroundColorSpan::class.java).single()
        assertEquals(5, signed.getSpanStart(color))
        assertEquals(7, signed.getSpanEnd(color))
        assertEquals(1, signed.getSpans(0, signed.length, StyleSpan::class.java).size)

        // The second range (6, 6) is empty and adds no span, so only one size span is found.
        val share = SpanBuilder.of("瓜分5000元").textSize(11, 0, 2).textSize(11, 6, 6).build()
        assertEquals(1, share.getSpans(0, share.length, AbsoluteSizeSpan::class.java).size)

        val message = "小明提现了0.3元"
        // The name is not in the message, so indexOf gives -1 and this color call must add
        // nothing.
        val barrage = SpanBuilder.of(message).color(Color.RED, message.indexOf("小红"), message.indexOf("小红") + 2)
            .color(Color.RED, message.indexOf("0.3元"), message.length + 3).build()
        val spans = barrage.getSpans(0, barrage.length, ForegroundColorSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(message.length, barrage.getSpanEnd(spans[0]))
        assertEquals(message, barrage.toString())
    }
}
