package com.pelvedex.xgjc.business.application

import android.content.Intent
import androidx.core.content.ContextCompat
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.pelvedex.xgjc.business.data.AppConfigRemb
import com.pelvedex.xgjc.business.utils.ActivityStack
import com.pelvedex.xgjc.business.utils.getChannel
import com.pelvedex.xgjc.notification.MainNotificationServices

/**
 * The application: holds the signed-in user and the device config for the whole process, and
 * watches the app going to and coming back from the background.
 */
class App : BaseApp() {
    lateinit var liftManager: LiftManager
        private set
    private val user by lazy { User.getInstance() }
    private val configRemb by lazy { AppConfigRemb.load() }

    override fun onCreate() {
        super.onCreate()
        getChannel(this)
        liftManager = LiftManager(this)
    }

    /**
     * Starts the service behind the permanent notification.
     */
    fun startMainServices() {
        ContextCompat.startForegroundService(this, Intent(this, MainNotificationServices::class.java))
    }

    companion object {
        private fun app() = BaseApp.instance() as App

        @JvmStatic
        fun user(): User = app().user

        @JvmStatic
        fun configRemb(): AppConfigRemb = app().configRemb

        /**
         * The id inside the stored access key (`<x>_<userId>_<y>`), or "" before there is one.
         */
        @JvmStatic
        fun userId(): String = user().userId.orEmpty()

        /**
         * True until the user has signed in with WeChat: a device-registered guest, or no account yet.
         */
        @JvmStatic
        fun isAnonymous(): Boolean = user().wxCode.isNullOrEmpty()

        @JvmStatic
        fun isRestrict(): Boolean = user().isRestricted

        fun setShowLog(show: Boolean) {
            Logger.enabled = show
        }

        /**
         * Ends the session: the user's key and profile are cleared here and in storage.
         */
        fun logout() = user().logout()

        fun finish() = ActivityStack.finishAll()
    }
}
