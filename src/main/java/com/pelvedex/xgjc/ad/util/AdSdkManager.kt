/*
 * Sets up the ad SDK group and keeps it usable. initSdk starts AppLog and the security module
 * through AnalyticsManager, hands app, user and device data to com.meltezo.adsdkgroup.a.w(), and
 * passes it the platform app ids. When the onFailed callback given to M fires, retryRunnable is
 * posted on the main handler, and retryInit keeps rescheduling itself through scheduleRetry.
 * lastInitTime and initCount are shared by the first attempt and all retries, and getAdapter turns
 * an ad type number into a renderer.
 */
package com.pelvedex.xgjc.ad.util

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.base.application.AppInfo
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.android.base.helper.Pref
import com.android.base.helper.ToastHelper
import com.android.base.net.NetEnv
import com.android.base.util.StringUtil2
import com.meltezo.adsdkgroup.hit.UserProperty
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.ExceptionReporter
import com.pelvedex.xgjc.drama.DramaSdkHolder
import com.pelvedex.xgjc.render.AdRenderer
import com.pelvedex.xgjc.render.NativeAdRenderer
import com.pelvedex.xgjc.render.TemplateAdRenderer
import com.pelvedex.xgjc.analytics.EventReporter

/**
 * 广告SDK管理类
 */
object AdSdkManager {

    /**
     * Set by each initSdk call just before M and never by retryInit, so durations reported after
     * retries still count from the last initSdk.
     */
    private var lastInitTime: Long = 0 // toutiao sdk 初始化时间
    /**
     * Grows by one on each retryInit call and is never reset; it appears in the exception message
     * of each failed retry.
     */
    private var initCount: Int = 0 // toutiao sdk 尝试初始化次数

    /**
     * The three ids are computed once, when AdSdkManager is first used. Outside production they
     * are fixed strings. In production they come from VmConf, so androidAdIds and its ttAppId must
     * be loaded by then, or the !! throws during object initialization.
     */
    private val ttAppId = if (isTestEnv()) {
        "YOUR_TT_APP_ID"
    } else {
        VmConf.getShared().androidAdIds!!.ttAppId!!
    }
    private val gdtAppId = if (isTestEnv()) {
        "YOUR_GDT_APP_ID"
    } else {
        VmConf.getShared().androidAdIds!!.gdtAppId
    }
    private val ksAppId = if (isTestEnv()) {
        "YOUR_KS_APP_ID"
    } else {
        VmConf.getShared().androidAdIds!!.ksAppId
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so scheduleRetry's removeCallbacks can drop a pending copy before
     * queueing the next.
     */
    private val retryRunnable =
        Runnable { retryInit() } // 头条sdk初始化失败后的重试任务

    /**
     * 各广告平台 appId 的描述
     */
    @JvmStatic
    fun describeAppIds(): String {
        // trimIndent removes the common indentation and the blank first and last lines, leaving
        // three name:value lines.
        return """
               ttAppId:$ttAppId
               gdtAppId:$gdtAppId
               ksAppId:$ksAppId
               """.trimIndent()
    }


    /**
     * 中台sdk 重新初始化
     */
    @JvmStatic
    fun initIfNeeded() {
        // Ready means isSdkReady saw both i() and m() return non-null; otherwise all of initSdk
        // runs again.
        if (!isSdkReady()) {
            Logger.log("中台SDK不可用==重新初始化")
            initSdk()
        }
    }

    /**
     * An unmapped type brings a toast, an exception report and an error log, yet null is still
     * returned, so callers must check for it.
     */
    @JvmStatic
    fun getAdapter(type: Int): AdRenderer? {
        val adapter = createAdapter(type)
        if (null == adapter) {
            ToastHelper.show("广告播放失败了")
            ExceptionReporter.reportException(Throwable("广告配置错误"))
            Logger.error("广告配置错误，adType 匹配不上！！！")
        }
        return adapter
    }

    private fun createAdapter(type: Int): AdRenderer? {
        // Only 1 and 3 map to renderers; 2 and every other value give null.
        return when (type) {
            1 -> {
                NativeAdRenderer()
            }
            3 -> {
                TemplateAdRenderer()
            }
            else -> {
                null
            }
        }
    }

    @JvmStatic
    fun initSdk() {
        // Two separate try blocks keep an AnalyticsManager failure from stopping the ad setup. In
        // the second block any exception, such as a non-numeric user id at toLong, skips the
        // remaining steps and is reported.
        try {
            // 初始化日志服务和安全模块
            AnalyticsManager.initAppLog(BaseApp.instance())
            AnalyticsManager.initMetasec(BaseApp.instance())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val oaid = Pref.getString("oaid", "")

            com.meltezo.adsdkgroup.a.w().o(
                BaseApp.instance(),
                BaseApp.instance(),
                App.user().accessKey,
                AppInfo.strategy().appId(),
                AppInfo.strategy().appChiName(),
                App.configRemb(),
                true
            )

            //初始化
            lastInitTime = System.currentTimeMillis()
            // The success callback reports the milliseconds since lastInitTime and starts the
            // drama SDK; a failure posts the first retry to the main thread with no delay.
            com.meltezo.adsdkgroup.a.w().M(ttAppId, object : com.meltezo.adsdkgroup.f.j {
                override fun a(result: Boolean) {
                    //初始化成功，上报耗时
                    val time = System.currentTimeMillis() - lastInitTime
                    EventReporter.reportAppClick("TTAppIdInitResult", "$time")
                    Logger.log("TTAppIdInitResult ", "$time")

                    // 初始化短剧 SDK
                    DramaSdkHolder.init(BaseApp.instance())
                }

                override fun onFailed(message: String?) {
                    //初始化失败，开始重试
                    Logger.log("TTAppIdInitResult  -1")
                    mainHandler.post(retryRunnable)
                }
            })
            com.meltezo.adsdkgroup.a.w().J(gdtAppId) // 初始化广点通注册key
            com.meltezo.adsdkgroup.a.w().K(ksAppId) // 初始化快手注册key
            com.meltezo.adsdkgroup.a.w().I(isTestEnv()) // 沙箱调试注册key
            com.meltezo.adsdkgroup.h.i.a = Pref.getBoolean("isShowAdLog", false)

            val userProperty = UserProperty.Builder()
                .setAppid(AppInfo.strategy().appId())
                .setOaid(oaid)
                .setIsColdBoot(true)
                .setMac_Address(App.configRemb().mac)
                .setUserid(
                    if (StringUtil2.isNotEmpty(App.user().userId)) {
                        App.userId().toLong()
                    } else {
                        0
                    }
                )
                .setActiveChannel(App.configRemb().channel)
                .setAnonymous(App.isAnonymous())
                .setFilterRegion(false)
                .setVestPackge("com.rnxun.wyjc")
                .setProduct(AppInfo.strategy().product())
                .setLocation(arrayOf(App.configRemb().lat, App.configRemb().lon))
                .build()

            com.meltezo.adsdkgroup.a.w().N(userProperty)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionReporter.reportException(RuntimeException("广告sdk初始化错误$e"))
        }
    }

    /**
     * 判断是否为测试环境
     * 返回true为测试环境
     */
    @JvmStatic
    fun isTestEnv(): Boolean {
        // Logs at error level on every call, including the three calls made while the app ids are
        // initialized.
        Log.e("AppLogM", "initCurrent:isTest    , cur: ${NetEnv.getEnv()}, release, ${NetEnv.getEnv()}")
        return !StringUtil2.isEqual(NetEnv.getEnv(), "production")
    }

    /**
     * A retry only calls M again. On success the drama SDK starts only when
     * SdkFlagHelper.disableSdkFlag() returns true. Each failure reports -1 and an exception
     * carrying initCount, then schedules another attempt.
     */
    private fun retryInit() {
        initCount++
        com.meltezo.adsdkgroup.a.w().M(ttAppId, object : com.meltezo.adsdkgroup.f.j {
            override fun a(result: Boolean) {
                // 初始化成功
                val time = System.currentTimeMillis() - lastInitTime
                EventReporter.reportAppClick("TTAppIdInitResult", "$time")
                Logger.log("TTAppIdInitResult", "$time")

                if (SdkFlagHelper.disableSdkFlag()) {
                    // 初始化短剧 SDK
                    DramaSdkHolder.init(BaseApp.instance())
                }
            }

            override fun onFailed(message: String?) {
                // 初始化失败
                EventReporter.reportAppClick("TTAppIdInitResult", "-1")
                Logger.log("TTAppIdInitResult  -1")
                ExceptionReporter.reportException(IllegalStateException("头条sdk库初始化失败 $initCount"))
                scheduleRetry()
            }
        })
    }

    /** 中台SDK是否已初始化 */
    fun isSdkReady(): Boolean {
        val context = com.meltezo.adsdkgroup.a.w().i()
        val prop: UserProperty? = com.meltezo.adsdkgroup.a.w().m()
        return context != null && prop != null
    }

    /**
     * Exposing the handler and the runnable lets other code post or cancel the same retry task
     * that scheduleRetry manages.
     */
    fun getHandler(): Handler {
        return mainHandler
    }

    fun getRetryRunnable(): Runnable {
        return retryRunnable
    }

    fun getLastInitTime(): Long {
        return lastInitTime
    }

    fun getInitCount(): Int {
        return initCount
    }

    /**
     * Removing before posting keeps at most one retry queued, so repeated failures do not stack
     * up; each attempt runs 300 ms after the latest scheduling.
     */
    fun scheduleRetry() {
        // 定时重试
        mainHandler.removeCallbacks(retryRunnable)
        mainHandler.postDelayed(retryRunnable, 300)
    }

    //用于更新提交用户属性
    fun refreshUserProperty() {
        // When m() is null the SDK is fully reinitialized. Otherwise only the userid is recomputed
        // (0 for an empty user id) and sent back through N, and the accessKey is passed to G.
        // Exceptions here are only printed, not reported.
        try {
            val userProperty = com.meltezo.adsdkgroup.a.w().m()
            if (null == userProperty) {
                initSdk()
            } else {
                //更新user_id
                userProperty.setUserid(
                    if (StringUtil2.isNotEmpty(App.user().userId)) {
                        App.userId().toLong()
                    } else {
                        0
                    }
                )
                com.meltezo.adsdkgroup.a.w().N(userProperty)
                com.meltezo.adsdkgroup.a.w().G(App.user().accessKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
