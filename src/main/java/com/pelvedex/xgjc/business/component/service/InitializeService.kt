/*
 * Runs an IntentService that only logs when it gets the ACTION_INIT action. startInit starts the
 * service and, if starting it throws, schedules InitializeJobService on Oreo and later, or reports
 * the exception on older versions.
 */
package com.pelvedex.xgjc.business.component.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.android.base.helper.Logger
import com.pelvedex.xgjc.business.utils.ExceptionReporter
import com.pelvedex.xgjc.device.AndroidVersion

class InitializeService : IntentService("InitializeService") {


    override fun onHandleIntent(intent: Intent?) {
        // A null intent is ignored.
        if (intent == null) {
            return
        }
        val action = intent.action
        if (ACTION_INIT == action) {
            logInitialized()
        }
    }

    private fun logInitialized() {
        Logger.log("初始化了吧")
    }

    companion object {


        fun startInit(context: Context) {

            val intent = Intent(context, InitializeService::class.java)
            try {
                intent.action = ACTION_INIT
                // startService can throw on Oreo and later when the app is in the background,
                // which is what the catch handles.
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // Only Oreo and later get the JobScheduler fallback; older versions just report
                // the exception.
                if (AndroidVersion.isOreoOrLater()) {
                    InitializeJobService.scheduleJob(context, e)
                } else {
                    ExceptionReporter.reportException(e)
                }
            }
        }

        /**
         * onHandleIntent compares against this action, and intents with any other action do
         * nothing.
         */
        private const val ACTION_INIT = "com.ch.dragon.component.service.action.INIT"
    }
}
