/*
 * Checks the foreground notification MainNotificationServices posts and where tapping it leads.
 * startMainServices queues the service intent, and the test builds the service and gives it a
 * start command by hand. The notification's content view is inflated into a FrameLayout to read
 * its texts and click its container. The tap starts OutsideDispatcherActivity, which finishes at
 * once. It starts SplashActivity when no screen is set up, and AboutActivity once one is.
 */
package com.pelvedex.xgjc.notification

import android.view.View
import android.widget.FrameLayout
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.about_cocos.pager.AboutActivity
import com.pelvedex.xgjc.business.about_cocos.pager.SplashActivity
import com.pelvedex.xgjc.business.application.App
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainNotificationServicesTest {
    /** The service App starts posts the permanent notification; its tap opens the splash, or brings back the open screen. */
    @Test
    fun permanentNotificationTapOpensTheApp() {
        AppRun.start()
        val app = RuntimeEnvironment.getApplication() as App
        app.startMainServices()
        // startCommand(0, 1) passes no flags and start id 1.
        val service = Robolectric.buildService(MainNotificationServices::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        assertTrue(AppRun.idle { shadowOf(service).lastForegroundNotification != null })
        assertEquals(20000, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("MainNotificationID", notification.channelId)
        // apply inflates the notification's content view into a real view tree, which can then be
        // read and clicked like a layout.
        val view = notification.contentView.apply(app, FrameLayout(app))
        assertEquals(listOf(app.getString(R.string.app_name), app.getString(R.string.notification_sub_title)), AppRun.texts(view))

        view.findViewById<View>(R.id.container).performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(OutsideDispatcherActivity::class.java.name, tap.component?.className)

        val first = Robolectric.buildActivity(OutsideDispatcherActivity::class.java, tap).create().get()
        assertTrue(first.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        Robolectric.buildActivity(AboutActivity::class.java).setup()
        // The same tap intent again, now with AboutActivity open, so the target is expected to
        // change.
        val again = Robolectric.buildActivity(OutsideDispatcherActivity::class.java, tap).create().get()
        assertTrue(again.isFinishing)
        assertEquals(AboutActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
