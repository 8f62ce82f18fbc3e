/*
 * Handles taps on the persistent notification. It reads the OutsideEvent from the intent, returns
 * the user to the app's task if an activity was recorded, and otherwise starts SplashActivity. In
 * every case it then finishes itself. bringToFront first tries the app tasks on API 29 and above,
 * then scans up to ten running tasks, then relaunches the recorded activity's class, and it prints
 * and ignores any exception.
 */
package com.pelvedex.xgjc.notification

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.pelvedex.xgjc.business.about_cocos.pager.SplashActivity
import com.pelvedex.xgjc.business.application.App

class OutsideDispatcherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, which records this activity as the last one.
        val lastActivity = (BaseApp.instance() as App).liftManager.lastActivity
        super.onCreate(savedInstanceState)
        val event = readEvent(intent)
        // An intent with no recognizable event closes the activity without opening anything.
        if (event == null) {
            finish()
            return
        }
        Logger.log("OutsideDispatcherActivity", event)
        val app = BaseApp.instance() as App
        when (event) {
            OutsideEvent.PermanentNotificationDefault -> {
                val currentActivity = lastActivity
                if (currentActivity != null) {
                    bringToFront(currentActivity)
                } else {
                    startActivity(Intent(this, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }
        }
        finish()
    }

    @Suppress("DEPRECATION")
    private fun bringToFront(activity: Activity) {
        try {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val taskList = activityManager.appTasks
                if (taskList.size > 0) {
                    // Only the first app task is moved to the front, because the return inside
                    // forEach leaves bringToFront.
                    taskList.forEach {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activityManager.moveTaskToFront(it.taskInfo.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                        }
                        return
                    }
                }
            }

            /**
             * As a fallback, enumerate over tasks
             * in descending order of recency, and move the first one
             * which has the same package name to front.
             */
            for (taskInfo in activityManager.getRunningTasks(10)) {
                val topActivity = taskInfo.topActivity
                // Any task whose top activity belongs to this package qualifies.
                if (topActivity?.packageName == packageName) {
                    activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME)
                    return
                }
            }

            // Reached only when no task was moved, and starts a new instance of the recorded
            // activity's class.
            startActivity(Intent(this, activity.javaClass))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
