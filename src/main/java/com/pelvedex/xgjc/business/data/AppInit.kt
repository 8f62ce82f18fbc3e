/*
 * Performs one-time start-up for the process. When asked, it starts the Sensors analytics SDK and
 * the ad SDK; on Android P and later it also gives WebView a separate data directory in non-main
 * processes. init is guarded by a flag, so repeated calls do nothing. initSensors has its own
 * flag, so it can also be called directly without starting the analytics SDK twice.
 */
package com.pelvedex.xgjc.business.data

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.android.base.helper.ProcessUtil
import com.android.base.net.NetEnv
import com.meltezo.adsdkgroup.helper.AdSdkHelper
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

object AppInit {
    private var inited: Boolean = false
    private var sensorsInited = false

    /**
     * Finds the current process name by matching its pid against the running app processes. It
     * returns an empty string when no entry matches or the lookup throws.
     */
    fun getProcessName(context: Context): String {
        val pid = Process.myPid()
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            for (appProcess in mActivityManager.runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    @JvmStatic
    fun init(initSdk: Boolean) {
        // After the first call, later calls return here even when initSdk differs, so SDKs skipped
        // the first time are never started through init.
        if (inited) {
            return
        }
        inited = true
        if (initSdk) {
            Logger.log("初始化神策和bugly")
            initSensors()
            AdSdkHelper.init(BaseApp.instance(), AppInfo.getInstance().getAdConfig())

        }
        // This step runs whether or not the SDKs were started.
        setWebViewSuffix()

    }

    @JvmStatic
    fun initSensors() {
        //神策
        if (!sensorsInited) {
            val options = SAConfigOptions(NetEnv.getSensorsUrl()).enableLog(false)
            // Analytics logging is turned off, and the server URL comes from NetEnv.
            SensorsDataAPI.sharedInstance(BaseApp.instance(), options)
            sensorsInited = true
        }
    }

    fun setWebViewSuffix() {
        // WebView.setDataDirectorySuffix exists only from API 28 (P).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = ProcessUtil.getProcessName(
                BaseApp.instance(),
                Process.myPid()
            )
            //非主进程使用单独的WebView数据目录
            if (!(BaseApp.instance().packageName == processName)) {
                // This has to happen before any WebView is created in the process. The main
                // process keeps the default directory.
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }
}
