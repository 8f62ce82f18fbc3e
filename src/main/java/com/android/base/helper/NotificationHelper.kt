package com.android.base.helper

import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import com.android.base.application.BaseApp

object NotificationHelper {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(BaseApp.instance()).areNotificationsEnabled()

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
