/*
 * Defines a fallback initialization job and the helper that schedules it. scheduleJob registers a
 * persisted job that needs charging and any network, using the app version code as the job id.
 * When the system runs the job, onStartJob moves work to RxUtil's scheduler, which logs and calls
 * jobFinished with the saved parameters. A scheduling failure reports the exception passed in by
 * the caller.
 */
package com.pelvedex.xgjc.business.component.service

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.android.base.helper.RxUtil
import com.pelvedex.xgjc.business.utils.ExceptionReporter
import com.pelvedex.xgjc.device.AndroidVersion

@SuppressLint("NewApi")
class InitializeJobService : JobService() {
    private var jobParams: JobParameters? = null

    public override fun onStartJob(params: JobParameters): Boolean {
        this.jobParams = params
        Logger.log("当前线程=" + Thread.currentThread().name)
        // Returning true tells the system that work continues off this thread, so the job stays
        // active until jobFinished is called with the stored jobParams.
        RxUtil.scheduler().scheduleDirect { runInitialization(this@InitializeJobService) }
        return true
    }

    private fun logInitialization() {
        Logger.log("初始化操作==")
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning false asks the system not to reschedule a job that is stopped early.
        return false
    }

    companion object {

        private fun runInitialization(service: InitializeJobService) {
            service.logInitialization()
            // Passing true asks JobScheduler to reschedule the job after it finishes.
            service.jobFinished(service.jobParams, true)
        }

        fun scheduleJob(context: Context, e: Exception?) {
            Logger.log("开始job===")
            val mJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val result = mJobScheduler.schedule(
                JobInfo.Builder(AndroidVersion.appVersionCode, ComponentName(BaseApp.instance().packageName, InitializeJobService::class.java.name))
                    .setPersisted(true)
                    .setRequiresCharging(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build()
            )
            // Only an explicit failure result reports; e is the caller's original exception and
            // may be null.
            if (result == JobScheduler.RESULT_FAILURE) {
                ExceptionReporter.reportException(e)
            }
        }
    }
}
