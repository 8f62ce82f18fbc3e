package com.pelvedex.xgjc.business.about_cocos.pager

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import com.android.base.callback.Callback2
import com.android.base.helper.DayBucketHelper
import com.android.base.helper.Pref
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.about_cocos.pager.login.LoginActivity
import com.pelvedex.xgjc.business.about_cocos.pager.login.LoginApiClient
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.component.service.InitializeService
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.business.utils.getChannel
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.notification.MainNotificationServices
import com.pelvedex.xgjc.ui.MainPageActivity
import com.pelvedex.xgjc.ui.utils.DataManager
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A new device and a fresh process: no stored data, the user signed out, the city lock not checked. */
internal fun newDevice() {
    App.logout()
    Pref.edit().clear().commit()
    for ((name, value) in listOf("loaded" to false, "locked" to true)) {
        CityLockManager::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(null, value)
    }
}

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** The next screen started, passing over the system's permission prompts. */
    private fun nextScreen(ms: Long = 15000): String? {
        var screen: String? = null
        AppRun.idle(ms) { generateSequence { shadowOf(app).nextStartedActivity }.firstNotNullOfOrNull { it.component?.className }?.also { screen = it } != null }
        return screen
    }

    /** Waits for a new system permission prompt after [last] and answers it for every permission. */
    private fun answerPrompt(splash: Activity, last: Any?, granted: Boolean): Any {
        assertTrue(AppRun.idle { shadowOf(splash).lastRequestedPermission.let { it != null && it !== last } })
        val prompt = shadowOf(splash).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*prompt.requestedPermissions)
        // the system clears the pending request before it answers
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(splash, false)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        splash.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, IntArray(prompt.requestedPermissions.size) { result })
        return prompt
    }

    /** Start: consent, permission prompt, register, config, history, catalogue, then login. */
    @Test
    fun newDeviceShowsConsentAndAgreeingReachesLogin() {
        AppRun.start()
        newDevice()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(AppRun.idle { ShadowDialog.getLatestDialog()?.isShowing == true })
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(AppRun.texts(consent.window!!.decorView).contains("同意并继续"))
        assertNull(nextScreen(0))

        consent.findViewById<View>(R.id.tv_ok).performClick()
        answerPrompt(splash, null, true)

        assertEquals(LoginActivity::class.java.name, nextScreen())
        assertTrue(splash.isFinishing)
        assertFalse(Preferences.isFirstOpen())
        assertNotNull(App.user().accessKey)
        assertFalse(CityLockManager.locked)
        assertEquals(MainNotificationServices::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertTrue(AppRun.idle { DataManager.hasDrama(80001) })
    }

    /** A registered user signed in with WeChat goes straight to the main screen (reported as a login with the AppLog device id); the location fix is kept and uploaded once that day. */
    @Test
    fun loggedInUserReachesMain() {
        AppRun.start()
        newDevice()
        System.setProperty("stub.location", "22.5,114.1,广东省,深圳市")
        var signedIn = false
        LoginApiClient(CompositeDisposable()).checkAccessKey("wx-start", Callback2 { signedIn = it })
        assertTrue(AppRun.idle { signedIn })
        Preferences.setFirstOpen(false)
        shadowOf(app).grantPermissions(*permissions)

        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertEquals(MainPageActivity::class.java.name, nextScreen())
        } finally {
            System.clearProperty("stub.location")
        }
        assertEquals(22.5, App.configRemb().lat, 0.0)
        Robolectric.buildActivity(MainPageActivity::class.java).setup()
        assertEquals(DayBucketHelper.getInstance().currentDay(), Pref.getInt("lbs_dayOfYear"))
        assertTrue(AppRun.idle { AppRun.server!!.reports.any { it["path"].asString == "sf/rk/cs" && it["dtype"].asString == "8" && it["did"].asString == "a1b2c3d4" } })

        // The next start shows the splash ad, then hands on to the main screen
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainPageActivity::class.java.name, nextScreen())
        assertEquals(2, Pref.getInt("showSplashTimes"))
    }

    /** Each channel's start strategy runs the chain to login; all but the policy one start InitializeService. */
    @Test
    fun everyChannelStrategyReachesLogin() {
        AppRun.start()
        shadowOf(app).grantPermissions(*permissions)
        try {
            for (channel in listOf("ks", "wyjcoppo", "bdwyjc", "wyjcxiaomi", "wyjcvivo", "wyjc360")) {
                newDevice()
                System.setProperty("stub.channel.walle", channel)
                getChannel(app)
                Preferences.setFirstOpen(false)
                Robolectric.buildActivity(SplashActivity::class.java).setup()
                assertEquals(channel, LoginActivity::class.java.name, nextScreen())
                val init = AppRun.idle(4000) { generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == InitializeService::class.java.name } }
                assertEquals(channel, channel != "wyjc360", init)
            }
        } finally {
            System.clearProperty("stub.channel.walle")
        }
    }

    /** The prompt the server forces (mustApply), refused three times, stops asking, stores the day, and the start goes on without the permissions. */
    @Test
    fun permissionsRefusedThreeTimesThenStartGoesOn() {
        AppRun.start().catalogue().getAsJsonObject("open").addProperty("mustApply", true)
        newDevice()
        Preferences.setFirstOpen(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        var prompt: Any? = null
        repeat(3) { prompt = answerPrompt(splash, prompt, false) }

        assertEquals(LoginActivity::class.java.name, nextScreen())
        assertTrue(shadowOf(splash).lastRequestedPermission === prompt)
        assertEquals(DayBucketHelper.getInstance().currentDay(), Pref.getInt("check_permission"))
    }

    /** A locked answer skips even a forced prompt and the start goes on to login. */
    @Test
    fun lockedAnswerSkipsTheForcedPrompt() {
        val server = AppRun.start()
        server.catalogue().getAsJsonObject("open").addProperty("mustApply", true)
        server.catalogue().getAsJsonObject("check").addProperty("locked", true)
        newDevice()
        Preferences.setFirstOpen(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(LoginActivity::class.java.name, nextScreen())
        assertNull(shadowOf(splash).lastRequestedPermission)
        assertTrue(App.configRemb().isLocked)
    }

    /** Errors: with the server unreachable the lock check counts as locked (no prompt), register fails twice and the start stays put. */
    @Test
    fun unreachableServerLocksAndRegisterFailsAfterOneRetry() {
        AppRun.start().stop()
        newDevice()
        Preferences.setFirstOpen(false)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // one toast for app/open, one for the second register failure; the first is retried silently
        assertTrue(AppRun.idle(15000) { ShadowToast.shownToastCount() == 2 })
        assertTrue(CityLockManager.locked)
        assertNull(shadowOf(splash).lastRequestedPermission)
        assertNull(App.user().accessKey)
        assertNull(nextScreen(2000))
    }

    /** Back once only hints, twice within a second exits. */
    @Test
    fun doubleBackExits() {
        AppRun.start()
        newDevice()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.onBackPressed()
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(splash.isFinishing)
        splash.onBackPressed()
        assertTrue(splash.isFinishing)
    }
}
