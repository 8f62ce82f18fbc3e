/*
 * Runs a foreground service that shows one persistent notification with a custom layout. Each
 * start command reads a RefreshOpportunity from the "o" extra and loads the title and subtitle on
 * the IO dispatcher through loadInfo. It then builds the notification with buildNotification and
 * calls startForeground back on the main dispatcher. The RemoteViews and the tap PendingIntent are
 * created once per service instance and reused on every rebuild. Tapping the notification opens
 * OutsideDispatcherActivity with the PermanentNotificationDefault event.
 */
package com.pelvedex.xgjc.notification

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.rnxun.wyjc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainNotificationServices : Service() {
    companion object {
        private const val TAG = "MainNotificationServices"
        private const val TIMEOUT_MS = 20_000
        /**
         * Shared by every service instance, so launched work starts on the main dispatcher unless
         * it switches.
         */
        private val scope = MainScope()

        /**
         * Passed to startForeground as the notification id, so each start replaces the same
         * notification.
         */
        val timeoutMs: Int
            get() = TIMEOUT_MS
    }

    private val remoteViews by lazy {
        RemoteViews(BaseApp.instance().packageName, R.layout.layout_permanent_notification)
    }

    /**
     * FLAG_IMMUTABLE is added only from API 23, the level where it exists; UPDATE_CURRENT makes
     * request code 10001 reuse one PendingIntent and refresh its extras.
     */
    val pendingFlags: Int by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    private val contentIntent =
        PendingIntent.getActivity(
            BaseApp.instance(),
            10001,
            OutsideIntentFactory.createIntent(
                BaseApp.instance(), OutsideEvent.PermanentNotificationDefault
            ), pendingFlags
        )

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log(
            TAG,
            "onStartCommand() called with: intent = $intent, flags = $flags, startId = $startId"
        )
        // A missing intent, a missing extra or an extra of another type all fall back to Init.
        val opportunity = intent?.getSerializableExtra("o") as? RefreshOpportunity ?: RefreshOpportunity.Init
        scope.launch {
            // Any exception from loading or building is caught and dropped, so a failed start
            // posts no foreground notification.
            runCatching {
                val notificationInfo = withContext(Dispatchers.IO) {
                    loadInfo(opportunity)
                }
                startForeground(timeoutMs, buildNotification(notificationInfo))
            }
        }
        Logger.log(TAG, "start commend,opportunity:$opportunity")
        // If the process is killed, the system does not recreate the service until it is started
        // again explicitly.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): Binder? {
        return null
    }

    fun buildNotification(notificationInfo: NotificationInfo): Notification {
        val notification = NotificationCompat.Builder(BaseApp.instance(), NotificationChannels.getChannelId())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCustomContentView(remoteViews)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(false)
        // The shared RemoteViews gets both texts and the click target again on every rebuild,
        // before build() reads it.
        remoteViews.setTextViewText(R.id.title, notificationInfo.title)
        remoteViews.setTextViewText(R.id.subtitle, notificationInfo.subTitle)
        remoteViews.setOnClickPendingIntent(R.id.container, contentIntent)
        return notification.build()
    }

    fun loadInfo(refreshOpportunity: RefreshOpportunity): NotificationInfo {
        // Fills and returns the process-wide NotificationInfo instance, overwriting the previous
        // title and subtitle.
        return NotificationInfo.getInstance().apply {
            title = BaseApp.instance().getString(R.string.app_name)
            subTitle = BaseApp.instance().getString(R.string.notification_sub_title)
        }
    }

}
