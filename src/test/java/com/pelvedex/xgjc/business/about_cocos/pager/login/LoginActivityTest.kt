/*
 * Exercises LoginActivity's WeChat sign-in, its agreement tick box and pages, the skip button and
 * double back, against the server from AppRun.start. Every screen is built through login(), which
 * records its controller so tearDown can destroy it and clear the system properties the tests set.
 * The WeChat outcome in each test is steered by those properties and by registering com.tencent.mm
 * on the package manager. Taps go through Screens.tap, which moves the clock on a second first so
 * the click guard does not drop them.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.login

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.CheckBox
import com.android.base.helper.ClipboardHelper
import com.android.base.helper.Pref
import com.google.gson.JsonParser
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.about_cocos.pager.BrowserActivity
import com.pelvedex.xgjc.business.about_cocos.pager.Screens.tap
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.getChannel
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.ui.MainPageActivity
import com.rnxun.wyjc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val started get() = shadowOf(app)

    /**
     * Controllers of every LoginActivity built in the current test, in build order; tearDown
     * closes each one.
     */
    private val screens = mutableListOf<ActivityController<LoginActivity>>()

    /** Closed screens drop their WeChat handlers, so no answer reaches a later test's screen. */
    @After
    fun tearDown() {
        // Pause and stop come before destroy, the order a screen normally leaves in.
        screens.forEach { it.pause().stop().destroy() }
        listOf("stub.wechat.installed", "stub.wechat.err", "stub.wechat.state", "stub.channel.walle").forEach { System.clearProperty(it) }
    }

    /**
     * setup runs the screen through create, start, resume and visible; the controller is kept for
     * tearDown.
     */
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().also { screens += it }.get()

    /**
     * Uses peek, not next, so the intent stays queued; waits up to 10000 for the expected class.
     */
    private fun opened(cls: Class<*>) = AppRun.idle(10000) { started.peekNextStartedActivity()?.component?.className == cls.name }

    /** Review passed (what the splash stores from app/open) and WeChat on the phone. */
    private fun wechatReady() {
        // commit writes at once, so the flag is in place before the screen is built.
        Pref.edit().putBoolean("ui_status", true).commit()
        System.setProperty("stub.wechat.installed", "true")
        // Registered on the shadow package manager so a lookup of com.tencent.mm finds it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
    }

    /** WeChat sign-in saves the session, binds the inviter from the clipboard (the clipboard text reported as INNER_OLD_PULL) and opens the main screen. */
    @Test
    fun wechatLoginBindsClipboardInviterAndOpensMain() {
        val server = AppRun.start()
        // A second device registers straight over HTTP so an inviter exists; its own deviceId
        // header keeps it apart from the phone under test.
        val reg = URL(server.url() + "bp/user/register").openConnection() as HttpURLConnection
        reg.setRequestProperty("deviceId", "inviter-phone")
        val inviterKey = JsonParser.parseString(reg.inputStream.reader().readText()).asJsonObject["result"].asJsonObject["accessKey"].asString
        // The user id is the second part of the key split on "_": a key ak_1024_x9 gives "1024".
        // That id goes on the clipboard.
        val inviter = inviterKey.split("_")[1]
        wechatReady()
        ClipboardHelper.copy(inviter)
        val screen = login()
        var loginEvent = false
        // Registered before the tap so the success event is observed when it is sent.
        EventBus.observe(screen, arrayOf("EVENT_LOGIN_SUCCESS")) { loginEvent = true }
        // a user's tap comes after the screen has read the clipboard (1 s after it opens)
        AppRun.idle(1500)

        tap(screen.findViewById(R.id.wechat_login))

        assertTrue(opened(MainPageActivity::class.java))
        assertFalse(App.isAnonymous())
        assertTrue(App.user().accessKey!!.isNotEmpty())
        // The signed-in user must be a new one, not the inviter whose id was copied.
        assertTrue(App.userId() != inviter)
        assertTrue(loginEvent)
        // A positive invite_amount and an emptied clipboard show the binding ran on the copied id.
        assertTrue(Pref.getInt("invite_amount") > 0)
        assertEquals(app.getString(R.string.invide_sucess), ShadowToast.getTextOfLatestToast())
        assertEquals("", ClipboardHelper.read())
        // The report may arrive after the main screen opens, so it is polled.
        assertTrue(AppRun.idle { server.reports.any { it["path"].asString == "report" && it["dsp"].asString == "INNER_OLD_PULL" } })
        assertTrue(screen.isFinishing)
    }

    /** Checks: WeChat missing, a cancelled and a failed answer, an answer for another request. */
    @Test
    fun wechatMissingCancelledFailedAndStateMismatch() {
        AppRun.start()
        Pref.edit().putBoolean("ui_status", true).commit()
        val screen = login()
        val button = screen.findViewById<View>(R.id.wechat_login)

        // With ui_status set but no package registered, the not-installed toast is expected.
        tap(button)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())

        wechatReady()
        // stub.wechat.err sets the answer's error code; -2 is expected to give the cancel toast
        // and -1 the failure toast below.
        System.setProperty("stub.wechat.err", "-2")
        tap(button)
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast())

        System.setProperty("stub.wechat.err", "-1")
        tap(button)
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast())

        System.clearProperty("stub.wechat.err")
        // An answer carrying another request's state: exactly one more toast, no screen started
        // and no session, whatever the toast says.
        System.setProperty("stub.wechat.state", "other-request")
        val toasts = ShadowToast.shownToastCount()
        tap(button)
        // Extra idle time so a late screen start would be caught by the null check.
        AppRun.idle(1000)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertNull(started.nextStartedActivity)
        assertTrue(App.isAnonymous())
    }

    /** The tick, the unticked prompt (agree ticks and goes on), the agreement and privacy pages, double back. */
    @Test
    fun agreementPromptPagesAndDoubleBack() {
        AppRun.start()
        val screen = login()
        val box = screen.findViewById<CheckBox>(R.id.checkbox_login)
        // The box starts ticked here; each tap on textView2 toggles it, leaving it unticked for
        // the prompt below.
        assertTrue(box.isChecked)
        tap(screen.findViewById(R.id.textView2))
        assertFalse(box.isChecked)

        tap(screen.findViewById(R.id.agreement))
        // nextStartedActivity consumes this page's intent, so the privacy read gets its own.
        var page = started.nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals("用户协议", page.getStringExtra(BrowserActivity.TITLE))
        assertEquals("file:android_asset/agreement.html", page.getStringExtra(BrowserActivity.Local_URL))
        tap(screen.findViewById(R.id.privacy))
        page = started.nextStartedActivity
        assertEquals("隐私政策", page.getStringExtra(BrowserActivity.TITLE))
        // The privacy page comes as a web address ending in _privacy.html, the agreement as a
        // local asset path.
        assertTrue(page.getStringExtra(BrowserActivity.AD_URL)!!.endsWith("_privacy.html"))

        // Unticked, the WeChat tap shows a prompt instead of starting anything.
        tap(screen.findViewById(R.id.wechat_login))
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        assertNull(started.nextStartedActivity)
        // The prompt's btn ticks the box and goes on; the main screen is expected to open.
        tap(prompt.findViewById(R.id.btn))
        assertTrue(box.isChecked)
        assertTrue(opened(MainPageActivity::class.java))

        // A new screen, so its first back press pairs with no earlier one.
        val other = login()
        other.onBackPressed()
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(other.isFinishing)
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }

    /** On a channel in review the skip button shows; it needs the tick, then opens the main screen as a guest. */
    @Test
    fun skipNeedsTickThenOpensMain() {
        AppRun.start()
        System.setProperty("stub.channel.walle", "wyjcoppo")
        // Called after the property is set so the channel is read before the screen is built; on
        // wyjcoppo skip shows and the box starts unticked.
        getChannel(app)
        val screen = login()
        val skip = screen.findViewById<View>(R.id.skip)
        assertEquals(View.VISIBLE, skip.visibility)
        assertFalse(screen.findViewById<CheckBox>(R.id.checkbox_login).isChecked)

        tap(skip)
        assertEquals("请阅读并勾选同意《用户协议》和《隐私政策》~", ShadowToast.getTextOfLatestToast())
        assertNull(started.nextStartedActivity)

        tap(screen.findViewById(R.id.textView2))
        tap(skip)
        assertTrue(opened(MainPageActivity::class.java))
        // Skip opens the main screen without a sign-in, so the session stays anonymous.
        assertTrue(App.isAnonymous())
    }
}
