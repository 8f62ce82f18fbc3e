package com.android.base.application

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.android.base.broadcast.BatteryReceiver

/** The application base: keeps the process-wide instance and follows the battery state. */
open class BaseApp : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        app = this
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver(BatteryReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    companion object {
        private lateinit var app: BaseApp

        @JvmStatic
        fun instance(): BaseApp = app
    }
}
