package com.pelvedex.xgjc

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.android.base.net.NetEnv
import com.pelvedex.xgjc.ad.popup.VideoAdLoader
import com.pelvedex.xgjc.ui.utils.DataManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** Test helper: the replacement server in-process with the app's server setting on it, androidx.startup run, and the main looper driven while calls come back. */
object AppRun {
    var server: StubServer? = null

    /** Starts a fresh server for this test (the one before is stopped) and points the app at it; the app's statics that outlive a test while the clock restarts (last tap, last rewarded video, the balance and the play record index) start afresh, as in a new process. */
    fun start(): StubServer {
        clearClickGuard()
        VideoAdLoader.lastShowTime = 0
        DataManager.setBalance(0)
        (DataManager::class.java.getDeclaredField("allRecords").apply { isAccessible = true }.get(DataManager) as MutableMap<*, *>).clear()
        server?.stop()
        val s = StubServer.start(0)
        server = s
        System.setProperty(NetEnv.PROPERTY, s.url())
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        return s
    }

    /** Clears the app's process-wide 400 ms tap guard (its last tap time). */
    fun clearClickGuard() = Class.forName("com.pelvedex.xgjc.business.utils.ClickUtilsKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)

    /** Runs the main looper in steps, letting network threads post back, until [done] holds or [ms] pass; answers [done]. */
    fun idle(ms: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
}
