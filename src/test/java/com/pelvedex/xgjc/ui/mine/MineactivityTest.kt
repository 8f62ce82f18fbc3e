/*
 * Robolectric tests that drive the stand-alone Mineactivity: each test calls AppRun.start(), signs
 * in through Screens.signIn or stays a guest, builds the screen, taps its views, then checks
 * texts, toasts, dialogs, started screens and the App session. Server work is async, so results
 * are awaited with AppRun.idle polls rather than read at once. The helpers share two rules: loaded
 * decides that the profile has arrived by the nickname text, and opened only peeks at the started
 * intent, so a later nextStartedActivity can still take it. tearDown drops the channel override
 * that the guest test sets.
 */
package com.pelvedex.xgjc.ui.mine

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.base.helper.ClipboardHelper
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.about_cocos.pager.AboutActivity
import com.pelvedex.xgjc.business.about_cocos.pager.BrowserActivity
import com.pelvedex.xgjc.business.about_cocos.pager.EasterAggActivity
import com.pelvedex.xgjc.business.about_cocos.pager.SplashActivity
import com.pelvedex.xgjc.business.about_cocos.pager.Screens.signIn
import com.pelvedex.xgjc.business.about_cocos.pager.Screens.tap
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.getChannel
import com.pelvedex.xgjc.ui.main.MainPageMViewModel
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.rnxun.wyjc.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineactivityTest {
    /**
     * Read again on each use, so it always names the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow application records each started intent; nextStartedActivity takes the oldest one
     * off, while peekNextStartedActivity leaves it in place.
     */
    private val started get() = shadowOf(app)

    @After
    fun tearDown() {
        // Without this the guest test's channel would still be set for the tests that run after
        // it.
        System.clearProperty("stub.channel.walle")
    }

    /**
     * setup() runs create, start and resume, so every view id can be looked up as soon as this
     * returns.
     */
    private fun mine() = Robolectric.buildActivity(Mineactivity::class.java).setup().get()

    /**
     * Returns the poll's result; a missing nickname view becomes the text "null", so the wait
     * fails instead of throwing.
     */
    private fun loaded(screen: Mineactivity) =
        AppRun.idle { screen.findViewById<TextView>(R.id.nickname)?.text.toString() == "微信用户" + App.userId() }

    /**
     * Takes the most recent dialog and fails here if it is already dismissed, so a stale prompt is
     * never tapped.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * Polls for up to 5000 ms on the class name of the next started intent without consuming it.
     */
    private fun opened(cls: Class<*>) = AppRun.idle(5000) { started.peekNextStartedActivity()?.component?.className == cls.name }

    /** The stand-alone Mine screen shows the server profile and copies the invite code. */
    @Test
    fun profileFromServerAndCopyInviteCode() {
        AppRun.start()
        signIn("wx-mine")
        val screen = mine()
        assertTrue(loaded(screen))
        // The invite code shown is the user id itself.
        assertEquals(App.userId(), screen.findViewById<TextView>(R.id.invite_code).text.toString())
        assertEquals("退出登录", screen.findViewById<TextView>(R.id.tv_logout).text.toString())

        tap(screen.findViewById(R.id.copy_btn))
        // The copy button puts the same id on the clipboard and confirms it with a toast.
        assertEquals(App.userId(), ClipboardHelper.read())
        assertEquals(app.getString(R.string.invite_copy_code_done), ShadowToast.getTextOfLatestToast())

        // the red-bag figure is the balance: after the new-user bag, and on a tab shown later
        var taken = false
        // Takes the view model through the screen as owner and waits for getNewUser's callback, so
        // the new-user bag is taken before any balance is compared.
        ViewModelProvider(screen)[MainPageMViewModel::class.java].getNewUser { taken = true }
        assertTrue(AppRun.idle { taken })
        // The expected figure comes straight from the repository after the bag, and is turned into
        // text the way the view must show it.
        val balance = runBlocking { MainPageRepository().fetchCocosInit() }!!.redBag.toString()
        // The second screen is built only after the bag, so the balance must also appear on a
        // screen opened later.
        for (shown in listOf(screen, mine())) {
            assertTrue(AppRun.idle { shown.findViewById<TextView>(R.id.tv_redbag).text.toString() == balance })
            assertEquals("8.80元", shown.findViewById<TextView>(R.id.tv_real).text.toString())
        }
    }

    /** Guest view and log in from guest: on a channel in review a guest gets the guest label and goes back to the splash. */
    @Test
    fun guestLabelAndLoginFromGuest() {
        AppRun.start()
        // The property is set after start and getChannel is called before the screen exists, so
        // the screen reads the overridden channel.
        System.setProperty("stub.channel.walle", "wyjcoppo")
        getChannel(app)
        val screen = mine()
        // There is no signed-in nickname to poll for, so a fixed wait stands in.
        AppRun.idle(500)
        assertEquals("游客", screen.findViewById<TextView>(R.id.nickname).text.toString())

        tap(screen.findViewById(R.id.iv_logout))
        assertTrue(opened(SplashActivity::class.java))
        // The screen finishes itself as the splash opens.
        assertTrue(screen.isFinishing)
    }

    /** Clear cache, the update check (newest, then a published release), agreement, privacy, about. */
    @Test
    fun settingsCacheUpdateAndPages() {
        // The server is kept so that a release can be published partway through the test.
        val server = AppRun.start()
        signIn("wx-settings")
        val screen = mine()
        assertTrue(loaded(screen))

        tap(screen.findViewById(R.id.s4))
        // Clearing the cache toasts at once, so no wait is needed; the update check is awaited.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        tap(screen.findViewById(R.id.s5))
        assertTrue(AppRun.idle { ShadowToast.getTextOfLatestToast() == "当前已是最新版本~" })

        // Once the release is published, the same tap that said newest now opens the update dialog
        // with its name and description.
        server.release("102", "1.0.2", "", "修复已知问题")
        tap(screen.findViewById(R.id.s5))
        assertTrue(AppRun.idle { ShadowDialog.getLatestDialog()?.isShowing == true })
        val update = dialog()
        assertEquals("1.0.2", update.findViewById<TextView>(R.id.tv_title_version).text.toString())
        assertEquals("修复已知问题", update.findViewById<TextView>(R.id.upgrade_desc).text.toString())
        update.findViewById<View>(R.id.btn).performClick()
        assertEquals("正在更新", ShadowToast.getTextOfLatestToast())

        // Each tap starts one screen, and nextStartedActivity consumes them in order, so each
        // assertion reads the intent of the tap just before it.
        tap(screen.findViewById(R.id.s6))
        assertEquals("用户协议", started.nextStartedActivity.getStringExtra(BrowserActivity.TITLE))
        tap(screen.findViewById(R.id.s7))
        assertEquals("隐私政策", started.nextStartedActivity.getStringExtra(BrowserActivity.TITLE))
        tap(screen.findViewById(R.id.s8))
        assertEquals(AboutActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }

    /** Cancelling the logout prompt keeps the session; confirming ends it and restarts at the splash. */
    @Test
    fun logoutCancelKeepsSessionConfirmEndsIt() {
        AppRun.start()
        signIn("wx-logout")
        val screen = mine()
        assertTrue(loaded(screen))

        tap(screen.findViewById(R.id.iv_logout))
        var prompt = dialog()
        tap(prompt.findViewById(R.id.cancel))
        // Cancel dismisses the prompt and the user stays signed in.
        assertFalse(prompt.isShowing)
        assertFalse(App.isAnonymous())

        tap(screen.findViewById(R.id.iv_logout))
        prompt = dialog()
        // Confirming signs out at once and finishes the screen.
        tap(prompt.findViewById(R.id.btn))
        assertTrue(App.isAnonymous())
        assertTrue(screen.isFinishing)
        assertTrue(opened(SplashActivity::class.java))
    }

    /** A failed cancel keeps the dialog and shows the message; a confirmed cancel logs out and closes. */
    @Test
    fun cancelAccountFailureKeepsDialogSuccessLogsOut() {
        AppRun.start()
        signIn("wx-cancel")
        val screen = mine()
        assertTrue(loaded(screen))
        tap(screen.findViewById(R.id.iv_zhuxiao))
        val prompt = dialog()

        // With the server stopped the cancel request fails: the network toast shows and the prompt
        // stays open.
        AppRun.server!!.stop()
        tap(prompt.findViewById(R.id.btn))
        assertTrue(AppRun.idle { ShadowToast.getTextOfLatestToast() == "当前网络不可用，请检查网络连接" })
        assertTrue(prompt.isShowing)
        assertFalse(App.isAnonymous())

        // A fresh start and sign-in under the same id, then the very same prompt is confirmed
        // again.
        AppRun.start()
        signIn("wx-cancel")
        tap(prompt.findViewById(R.id.btn))
        assertTrue(AppRun.idle { App.isAnonymous() })
        assertFalse(prompt.isShowing)
        assertTrue(screen.isFinishing)
    }

    /** Entry: a double tap on the first egg, then on the second, opens the debug screen. */
    @Test
    fun doubleTapsOpenEasterEgg() {
        AppRun.start()
        val screen = mine()
        AppRun.idle(300)
        // Two touches per egg in order, first egg twice, then the second twice.
        for (id in listOf(R.id.egg_view1, R.id.egg_view2)) repeat(2) {
            val t = SystemClock.uptimeMillis()
            // Only ACTION_DOWN is dispatched, with down and event time both set to now.
            screen.findViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }
        assertEquals(EasterAggActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
