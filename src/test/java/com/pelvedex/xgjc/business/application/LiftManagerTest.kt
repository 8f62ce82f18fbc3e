/*
 * Checks LiftManager's reaction when the app comes back from the background after different gaps.
 * The test drives an AboutActivity and calls lift.onPause and lift.onStart itself, advancing the
 * main looper clock between them. A gap of hotTime - 1 seconds starts nothing; hotTime + 1 starts
 * SplashHotActivity, which is then expected to finish by itself.
 */
package com.pelvedex.xgjc.business.application

import android.os.Looper
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.about_cocos.pager.AboutActivity
import com.pelvedex.xgjc.business.about_cocos.pager.SplashHotActivity
import com.pelvedex.xgjc.business.remote.model.VmConf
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiftManagerTest {
    /** Back from the background after VmConf.hotTime the hot splash shows its ad, then finishes; sooner, nothing shows. */
    @Test
    fun returnAfterHotTimeShowsHotSplash() {
        AppRun.start()
        val app = RuntimeEnvironment.getApplication() as App
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup()
        // Treated as seconds here, since the looper is advanced by Duration.ofSeconds around it.
        val hotTime = VmConf.getShared().hotTime.toLong()
        val lift = app.liftManager

        // the process lifecycle events ProcessLifecycleOwner hands LiftManager
        screen.pause().stop()
        lift.onPause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(hotTime - 1))
        screen.start().resume()
        lift.onStart()
        assertNull(shadowOf(app).nextStartedActivity)

        screen.pause().stop()
        lift.onPause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(hotTime + 1))
        screen.start().resume()
        lift.onStart()
        val hot = shadowOf(app).nextStartedActivity
        assertEquals(SplashHotActivity::class.java.name, hot.component?.className)

        // create only, so the screen can be checked unfinished before its ad flow runs during
        // AppRun.idle.
        val splash = Robolectric.buildActivity(SplashHotActivity::class.java, hot).create().get()
        assertFalse(splash.isFinishing)
        assertTrue(AppRun.idle { splash.isFinishing })
    }
}
