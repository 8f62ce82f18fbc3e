/*
 * Runs the session-expiry path end to end. A fresh app and device get a user stored with an access
 * key the server rejects, and then the main screen is started. The test waits for the expiry
 * dialog and clicks its relogin button. It then checks that the stored key is cleared and that the
 * activity is finishing.
 */
package com.pelvedex.xgjc.ui

import android.view.View
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.about_cocos.pager.newDevice
import com.pelvedex.xgjc.business.application.App
import com.rnxun.wyjc.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    /** A key the server no longer knows answers 401; the main screen asks to sign in again, then logs out and closes. */
    @Test
    fun unknownKeyShowsReloginAndLogsOut() {
        AppRun.start()
        newDevice()
        App.user().withAccessKey("k_999_gone").withWxCode("wx-gone").remember()
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()

        // Re-reads the shown dialogs on every call, so the idle loop can see a dialog that appears
        // later. lastOrNull picks the newest dialog that is both showing and carries the expiry
        // text.
        val relogin = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && AppRun.texts(it.window!!.decorView).contains("登录已过期，请重新登录！") } }
        assertTrue(AppRun.idle(10000) { relogin() != null })
        relogin()!!.findViewById<View>(R.id.bt_relogin).performClick()

        assertNull(App.user().accessKey)
        assertTrue(main.isFinishing)
    }
}
