/*
 * Supplies the channel id for the persistent notification and creates the channel on first use on
 * Android 8.0 (API 26) and above. getChannelId calls createChannel on every call. createChannel
 * returns early when the channel already exists, so the settings from the first creation are kept.
 * Below API 26 the same id is returned and no channel is made.
 */
package com.pelvedex.xgjc.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.android.base.application.BaseApp

object NotificationChannels {
    private const val ANDROID_8_UNDER_CHANNEL_ID = "MainNotificationID"
    private val notificationManager =
        BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun createChannel(
        channelId: String,
        channelName: String,
        importance: Int,
        enableVibration: Boolean
    ) {
        //当sdk>=26，创建channelId
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationChannel = notificationManager.getNotificationChannel(channelId)
        if (notificationChannel != null) return
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.enableVibration(enableVibration)
        notificationManager.createNotificationChannel(channel)
    }

    fun getChannelId(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance means the notification shows without sound, and vibration is also
            // turned off.
            createChannel(
            ANDROID_8_UNDER_CHANNEL_ID,
            "tools",
            NotificationManagerCompat.IMPORTANCE_LOW,
            false
        )
            ANDROID_8_UNDER_CHANNEL_ID
        } else {
            ANDROID_8_UNDER_CHANNEL_ID
        }
    }
}
