/*
 * Runs the splash-screen startup as a chain of callbacks, where each step starts the next when it
 * finishes. Outside the first open, startSplash (or reset) gets an oaid, waiting at most 500 ms on
 * oppo and vivo channels. A city-lock check, an open-app request and a permission decision then
 * lead to applyAuditState. That step records the launch, may start location and a delayed
 * InitializeService, then runs register (only without an accessKey), fetchConfig and
 * fetchVideoHistory in turn. The last step either shows the splash ad or routes to the main or
 * login page; the two oaid flags and Pref counters are the state shared along the way.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.initialize

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.android.base.helper.NotificationHelper
import com.android.base.helper.Pref
import com.android.base.net.exception.ApiException
import com.android.base.util.StringUtil2
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.component.service.InitializeService
import com.pelvedex.xgjc.business.data.AppInit
import com.pelvedex.xgjc.business.remote.model.VmAccessKey
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.remote.model.VmMj
import com.pelvedex.xgjc.business.utils.ExceptionReporter
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.agreement.LocationHelper
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.network.api.AppApi
import com.pelvedex.xgjc.network.api.UserApi
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.network.observer.BaseObserver
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.oaid.OaidHelper
import com.pelvedex.xgjc.core.base.launchTask
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import java.util.concurrent.atomic.AtomicBoolean

class SplashPager : SplashStrategy(), LocationHelper.LocationFilter {
    // oaid 回调结果是否已返回
    private val oaidReturned = AtomicBoolean(false)
    /**
     * Bound to the main looper, so the timeout runs on the main thread and fetchOaid can cancel it
     * with removeCallbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set only by the timeout; onOaidResult reads it so a late oaid result does not start
     * initAdSdk a second time.
     */
    private val timeoutFlag = AtomicBoolean(false)
    /**
     * Posted 500 ms before the oaid request and not removed when a result arrives, so it relies on
     * the oaidReturned check to do nothing in that case.
     */
    private val timeoutRunnable = Runnable {
        // 500ms 内未拿到 oaid 时直接继续初始化
        if (!oaidReturned.get()) {
            timeoutFlag.set(true)
            EventReporter.reportAppClick("OaidLock", "500ms Timeout")
            initAdSdk()
        }
    }

    override fun reset() {
        fetchOaid()
    }

    /**
     * Reached from checkPermissions with false; device info is collected only on channels that are
     * not UI-enabled.
     */
    override fun applyAuditState(health: Boolean) {
        if (!ChannelChecker.isUiEnabledChannel()) {
            collectDeviceInfo(health)
        }
        // 获取位置和初始化服务
        recordOpenAndInit()
    }

    private fun recordOpenAndInit() {
        AppInit.init(!ChannelChecker.isUiEnabledChannel())
        System.currentTimeMillis()
        // Counts launches in Pref on each call; for example, a stored 4 becomes 5.
        val count = Pref.getInt("open_times")
        Pref.edit().putInt("open_times", count + 1).apply()
        App.setShowLog(Pref.getBoolean("isShowAppLog", false))
        // UI-allowed channels skip the startup and notification events, the delayed
        // InitializeService and location, and go straight to the account check.
        if (ChannelChecker.isUiAllowed()) {
            checkAccountStatus()
            return
        }
        EventReporter.reportStartup()
        // 打点通知管理开启状态
        EventReporter.reportAppStatus("通知开启状态", if (NotificationHelper.isEnabled()) "开" else "关")
        // 延迟启动 IS
        Handler().postDelayed(this::startInitializeService, 3000)
        // Location is skipped for the ttfbzy channel and for vivo while the city lock is locked;
        // this object is the listener, so shouldRemove sees each fix.
        if (!ChannelChecker.isTtfbzyChannel() &&
            !(ChannelChecker.isVivoChannel() && CityLockManager.locked)
        ) {
            LocationHelper.addListener(this)
            LocationHelper.start()
        }

        checkAccountStatus()
    }

    // 没有 accessKey 时先注册, 否则直接拉取配置
    private fun checkAccountStatus() {
        if (StringUtil2.isEmpty(App.user().accessKey)) {
            register(0)
        } else {
            loadConfig(false)
        }
    }

    // 注册失败时重试一次
    private fun register(retry: Int) {
        // retry is 0 on the first attempt and 1 on the single retry.
        UserApi2.register()
            .subscribe(object : BaseObserver<VmAccessKey?>(getDisposables()) {
                override fun onSuccess(vmAccessKey: VmAccessKey?) {
                    vmAccessKey?.accessKey?.let { accessKey ->
                        val user = App.user()
                        user.withAccessKey(accessKey)
                        user.remember()
                    }
                    // A missing key is only logged; the flow still calls loadConfig(true), so
                    // registered is true even when no key was stored.
                    if (vmAccessKey?.accessKey == null) {
                        logRegistError()
                    }
                    Logger.log("登录状态==${App.user().accessKey}==${vmAccessKey?.accessKey}")
                    loadConfig(true)
                }

                override fun onApiError(e: ApiException) {
                    // When the second attempt fails, super handles the error and the chain stops,
                    // since neither branch calls loadConfig.
                    if (retry == 0) {
                        register(1)
                    } else {
                        logRegistError()
                        super.onApiError(e)
                    }
                    // Runs on every failure, so two failed attempts produce two reports.
                    ExceptionReporter.reportException(Exception("register error $retry: ${e.displayMessage}"))
                }
            })
    }

    private fun loadConfig(registered: Boolean) {
        UserApi.fetchConfig()
            .subscribe(object : BaseObserver<VmConf?>(getDisposables()) {
                override fun onSuccess(vmConf: VmConf?) {
                    vmConf?.remember()
                    // The shenHe result is copied into configRemb as tfCheck, which startSplash
                    // reads when deciding whether to show the ad.
                    val shenHe = isEnabledInConfig(vmConf?.shenHe)
                    Logger.log("配置选项==$shenHe")
                    val remb = App.configRemb()
                    remb.setTfCheck(shenHe)
                    remb.remember()
                    AdSdkManager.initSdk()
                    loadVideoRecord(registered)
                }

                override fun onApiError(e: ApiException) {
                    // A failed config fetch still initialises the ad SDK and continues, but
                    // configRemb is not updated.
                    AdSdkManager.initSdk()
                    loadVideoRecord(registered)
                }
            })
    }

    /**
     * Both outcomes call startSplash(registered), so startup goes on without history when the
     * fetch fails.
     */
    fun loadVideoRecord(registered: Boolean) {
        UserApi.fetchVideoHistory()
            .subscribe(object : BaseObserver<VideoRecord?>(getDisposables()) {
                override fun onSuccess(videoRecord: VideoRecord?) {
                    videoRecord?.remember()
                    if (videoRecord != null) {
                        DataManager.loadHistory(videoRecord)
                    }
                    startSplash(registered)
                }

                override fun onApiError(e: ApiException) {
                    startSplash(registered)
                }
            })
    }

    private fun startSplash(showType: Boolean) {
        // The merge runs as a separate task, and the routing below does not wait for it.
        launchTask {
            DataManager.mergeVideoTypes(MainPageRepository().getVideoTypes())
        }
        val totalShowTimes = Pref.getInt("showSplashTimes", 0)
        // 满足展示条件时显示开屏广告, 否则延迟跳转
        val isSkipAd = showType || ChannelChecker.isUiEnabledChannel()
                || totalShowTimes < VmConf.getShared().isShowAd
                || App.configRemb().isTfCheck
        if (isSkipAd) {
            updateStatus(800, showType)
        } else {
            showAdSplash(showType)
        }
        // Incremented after the decision, so the first launch reads 0.
        Pref.edit().putInt("showSplashTimes", totalShowTimes + 1).apply()
        EventReporter.reportPageView("启动图")

        if (!ChannelChecker.isUiEnabledChannel()) (BaseApp.instance() as App).startMainServices()
    }

    private fun startInitializeService() {
        InitializeService.startInit(BaseApp.instance())
    }

    private fun initAdSdk() {
        // The callback's four arguments are ignored; only its completion matters.
        CityLockManager.checkLockStatus { _, _, _, _ ->
            Logger.log("tag")
            initUiStatus()
        }
    }

    override fun release() {
        // 释放数据
        LocationHelper.clearListeners()
    }

    // 初始化ui状态
    private fun initUiStatus() {
        val bundle = Bundle()
        AppApi.openApp()
            .subscribe(object : BaseObserver<VmMj?>(getDisposables()) {
                override fun onSuccess(vmMj: VmMj?) {
                    if (vmMj != null) {
                        // The result is written to ui_status with commit, a synchronous write,
                        // before checkPermissions runs.
                        if (vmMj.isAndroidPass) {
                            bundle.putBoolean("status_ui_for_bundle", true)
                            Pref.edit().putBoolean("ui_status", true).commit()
                        } else {
                            Pref.edit().putBoolean("ui_status", false).commit()
                            bundle.putBoolean(
                                "status_ui_for_bundle",
                                false
                            )
                        }
                        // mustApply decides whether the permission request asks to apply; a null
                        // body falls back to true except on the ttfbzy channel.
                        checkPermissions(vmMj.mustApply)
                    } else {
                        checkPermissions(!ChannelChecker.isTtfbzyChannel())
                    }
                }

                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    bundle.putBoolean("status_ui_for_bundle", false)
                    checkPermissions(!ChannelChecker.isTtfbzyChannel())
                }
            })
    }

    /**
     * 检查权限
     */
    private fun checkPermissions(bQueryApply: Boolean) {
        Logger.log("展示==",
            "${ChannelChecker.isUiAllowed()}==${ChannelChecker.isKsChannel()}",
            "ocpc",
            CityLockManager.cityLimited)
        // && binds tighter than ||, so these are four alternatives; if any is true, the permission
        // request is skipped and applyAuditState(false) runs directly.
        if (ChannelChecker.isKsChannel() && !CityLockManager.cityLimited
            || ChannelChecker.isVivoChannel() && CityLockManager.locked
            || ChannelChecker.isTtfbzyChannel()
            || ChannelChecker.isUiAllowed()
        ) {
            applyAuditState(false)
        } else {
            // 快手渠道不弹下载对话框
            splashView!!.applyForPermission(if (ChannelChecker.isKsChannel()) false else bQueryApply)
        }
    }


    private fun showAdSplash(showType: Boolean) {
        splashView!!.showSplash(showType)
    }

    /**
     * 已登录且非匿名用户进入主页, 否则进入登录页
     */
    fun routeToMainOrLogin(showType: Boolean) {
        // showType is true right after registration, so that path always goes to login.
        if (!showType && !StringUtil2.isEmpty(App.user().userId)
            && !App.isAnonymous()
        ) {
            splashView?.goMainGame()
        } else {
            splashView?.goLogin(false)
        }
    }

    @Synchronized
    override fun updateStatus(delay: Long, showType: Boolean) {
        Handler().postDelayed({
            routeToMainOrLogin(showType)
        }, delay)
    }

    /**
     * Always returns false, so no location update is filtered out; the fix is only logged.
     */
    override fun shouldRemove(lat: Double, lon: Double, remove: Boolean): Boolean {
        Logger.log("位置信息==$lat==$lon")
        return false
    }

    override fun startSplash() {
        // On the first open, the permission hint is shown instead of fetching the oaid; reset is
        // the other entry point into fetchOaid.
        if (Preferences.isFirstOpen()) {
            splashView!!.showPermissionHit()
        } else {
            fetchOaid()
        }
    }

    private fun fetchOaid() {
        // A cached oaid in Pref skips any waiting.
        val oaid = Pref.getString("oaid", "")
        if (!TextUtils.isEmpty(oaid)) {
            EventReporter.reportAppClick("OaidLock", "HasGet oaid:$oaid")
            initAdSdk()
            return
        }
        // Only oppo and vivo wait; the timeout is posted before the async call, so it also covers
        // a callback that never comes.
        if (ChannelChecker.isOppoChannel() || ChannelChecker.isVivoChannel()) {
            mainHandler.postDelayed(timeoutRunnable, 500)
            try {
                OaidHelper.initOaidAsync { res -> onOaidResult(oaid, this, res) }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancelling the timeout here keeps initAdSdk from running a second time after the
                // exception path.
                mainHandler.removeCallbacks(timeoutRunnable)
                initAdSdk()
            }
        } else {
            EventReporter.reportAppClick("OaidLock", "Not oppo/vivo oaid:$oaid")
            initAdSdk()
        }
    }

    companion object {
        /**
         * oaid 获取结果回调, 未超时则继续初始化
         */
        private fun onOaidResult(
            oaid: String,
            splashPager: SplashPager,
            res: String
        ) {
            EventReporter.reportAppClick("OaidLock", "Oaid get result:$res")
            // Set before timeoutFlag is checked, so a timeout that fires later sees the result and
            // does nothing.
            splashPager.oaidReturned.set(true)
            if (splashPager.timeoutFlag.get()) return
            splashPager.initAdSdk()
        }
    }
}
