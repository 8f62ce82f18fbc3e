/*
 * Drives the debug screen EasterAggActivity and PopTestActivity against the server AppRun.start
 * sets up, after a sign-in through Screens.signIn. The first test works through one screen's
 * controls in a fixed order. The environment tap comes last because it logs out and finishes the
 * screen. The second test lays out the PopTest list by hand so its buttons exist, then compares
 * the red bag balance before and after a tap.
 */
package com.pelvedex.xgjc.business.about_cocos.pager

import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.ClipboardHelper
import com.android.base.helper.Pref
import com.android.base.net.NetEnv
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.about_cocos.pager.Screens.signIn
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.ui.mine.MinePageRepository
import com.rnxun.wyjc.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EasterAggActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * nextStartedActivity on this shadow hands out each started intent once, in start order.
     */
    private val started get() = shadowOf(app)

    /** Session shown and copied, log switch stored, PopTest opened, the test environment stored, logged out and read back. */
    @Test
    fun debugScreenCopiesSwitchesAndChangesEnvironment() {
        AppRun.start()
        signIn("wx-debug")
        // Read after signIn so the text check below matches the signed-in key; the !! fails the
        // test if no key was stored.
        val key = App.user().accessKey!!
        val egg = Robolectric.buildActivity(EasterAggActivity::class.java).setup().get()
        assertTrue(AppRun.texts(egg).contains("AccessKey：$key"))
        assertTrue(egg.findViewById<View>(R.id.easter_agg_production).isSelected)

        // Expected to copy the key and show a toast; the test checks both below.
        egg.findViewById<View>(R.id.easter_agg_access_key).performClick()
        assertEquals(key, ClipboardHelper.read())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        egg.findViewById<Switch>(R.id.app_log_switch).performClick()
        assertTrue(Pref.getBoolean("isShowAppLog", false))
        egg.findViewById<View>(R.id.bt_pop_test).performClick()
        // This read consumes the PopTest intent, so the read at the end sees the splash start.
        assertEquals(PopTestActivity::class.java.name, started.nextStartedActivity.component!!.className)

        // One tap is expected to store the env, log out, finish the screen and start the splash.
        egg.findViewById<View>(R.id.easter_agg_test).performClick()
        assertEquals("test", NetEnv.getEnv())
        assertTrue(App.isAnonymous())
        assertTrue(egg.isFinishing)
        assertEquals(SplashActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // A screen built afresh must take the stored env and select the test button.
        val again = Robolectric.buildActivity(EasterAggActivity::class.java).setup().get()
        assertTrue(again.findViewById<View>(R.id.easter_agg_test).isSelected)
    }

    /** PopTest: each label runs its own action; the small red bag button credits the balance. */
    @Test
    fun popTestLabelRunsItsAction() {
        AppRun.start()
        signIn("wx-debug")
        val before = runBlocking { MinePageRepository().getWithdrawInfo()!!.redBagInfo.redBag }
        val screen = Robolectric.buildActivity(PopTestActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // Measured and laid out in a 1080 by 20000 box so the adapter binds rows as children; the
        // height leaves room for all 16 rows counted below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val buttons = (0 until list.childCount).map { list.getChildAt(it) as Button }
        assertEquals(16, buttons.size)
        assertEquals("转圈小红包-小", buttons[1].text.toString())

        buttons[1].performClick()
        // The balance is read again while AppRun.idle waits, until it rises above before.
        assertTrue(AppRun.idle { runBlocking { MinePageRepository().getWithdrawInfo()!!.redBagInfo.redBag } > before })
    }
}
