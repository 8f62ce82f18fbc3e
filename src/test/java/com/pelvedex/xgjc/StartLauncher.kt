/*
 * Runs the app from its manifest launcher intent under Robolectric with native graphics, after
 * AppRun.start has pointed it at a stub server. Permissions are granted up front. A first-open
 * dialog is accepted if one appears within 5 s, and the next started activity is followed if one
 * appears within 20 s. The test then prints the class and visible texts of the screen finally
 * shown and writes a PNG of that screen's decor view.
 */
package com.pelvedex.xgjc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.rnxun.wyjc.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The start (README "Start"): the manifest's launcher as the host opens it on a new device, against the replacement server; prints the screen the start-up chain hands on to and writes target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {
    @Test
    fun start() {
        AppRun.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails unless exactly one activity answers the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        // the user allows the permission prompt
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var shown = open(launch.setClassName(app, launcher))
        println("Launcher: $launcher")
        // idle returns false on timeout, so the run continues when no consent dialog appears.
        if (AppRun.idle(5000) { ShadowDialog.getLatestDialog()?.isShowing == true }) {
            val consent = ShadowDialog.getLatestDialog()
            println("First-open consent: " + AppRun.texts(consent.window!!.decorView))
            consent.findViewById<View>(R.id.tv_ok).performClick()
        }
        if (AppRun.idle(20000) { shadowOf(app).peekNextStartedActivity() != null }) {
            // nextStartedActivity takes the intent off the queue that peek only looked at;
            // Robolectric records the start without showing the screen, so open builds it and
            // takes it through setup.
            shown = open(shadowOf(app).nextStartedActivity)
            AppRun.idle(2000)
        }
        println("Shown: ${shown.javaClass.name}")
        println("Texts: ${AppRun.texts(shown)}")
        val root = shown.window.decorView
        val png = File("target/start.png")
        // coerceAtLeast(1) keeps createBitmap from throwing when the root has no size yet.
        Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).apply {
            root.draw(Canvas(this))
            png.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Picture: ${png.absolutePath}")
    }

    /**
     * Builds the activity named in the intent's component and takes it through create, start and
     * resume with that intent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}
