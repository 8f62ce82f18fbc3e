/*
 * Orchestrates app startup from the splash screen. startSplash either asks the view for a
 * permission hint on first open, or waits for an oaid (up to 500 ms on Oppo/Vivo channels) before
 * calling proceedInit. proceedInit runs the city lock check and then the open-app request, whose
 * UiStatusObserver calls requestPermissionFlow; that either asks the view for permissions or goes
 * straight to applyAuditState. Network calls then run in a fixed order: register if there is no
 * access key, then config, then video history. Every success or error path ends in
 * startSplashFlow, which shows a splash ad or schedules navigation.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.initialize

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.base.application.BaseApp
import com.android.base.util.StringUtil2
import com.android.base.helper.NotificationHelper
import com.android.base.helper.Logger
import com.android.base.helper.Pref
import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.agreement.LocationHelper
import com.pelvedex.xgjc.agreement.LocationHelper.LocationFilter
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.application.User
import com.pelvedex.xgjc.business.component.service.InitializeService
import com.pelvedex.xgjc.business.data.AppConfigRemb
import com.pelvedex.xgjc.business.data.AppInit
import com.pelvedex.xgjc.business.remote.model.VmAccessKey
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.ExceptionReporter
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.network.api.AppApi
import com.pelvedex.xgjc.network.api.UserApi
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.network.observer.BaseObserver
import com.pelvedex.xgjc.oaid.OaidHelper
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 启动流程调度器（负责 oaid/广告/权限/跳转的编排）
 */
class SplashInitializer : SplashStrategy(), LocationFilter {
    /**
     * Bound to the main looper so the same instance can both post the oaid timeout and cancel it
     * with removeCallbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Claimed by whichever comes first, the oaid callback or the timeout, through compareAndSet,
     * so proceedInit starts only once per fetchOaid.
     */
    private val oaidReturned = AtomicBoolean(false)
    /**
     * Records that the 500 ms timeout, not the oaid callback, claimed the start.
     */
    private val oaidTimedOut = AtomicBoolean(false)
    private val timeoutTask = Runnable {
        // If the oaid callback already set the flag, this runnable does nothing.
        if (oaidReturned.compareAndSet(false, true)) {
            oaidTimedOut.set(true)
            EventReporter.reportAppClick("OaidLock", "500ms Timeout")
            proceedInit()
        }
    }

    /**
     * 启动图阶段：按条件展示开屏广告或延时跳转
     */
    private fun startSplashFlow(firstOpen: Boolean) {
        // Video types load asynchronously and are not awaited; the ad decision below does not
        // depend on them.
        launchUI {
            val types = MainPageRepository().getVideoTypes()
            DataManager.mergeVideoTypes(types)
        }
        val times = Pref.getInt("showSplashTimes", 0)
        // An ad shows only on a repeat open, on a channel that is not UI-enabled, with isTfCheck
        // false, and once earlier splash runs reach isShowAd. For example, with isShowAd 2, times
        // 0 and 1 take the 800 ms delay and the third launch (times 2) shows the ad.
        val show = !firstOpen && !ChannelChecker.isUiEnabledChannel() && times >= VmConf.getShared().isShowAd &&
                !App.configRemb().isTfCheck
        if (show) {
            showSplashAd(firstOpen)
        } else {
            updateStatus(800L, firstOpen)
        }
        // The counter is bumped after the decision, so the comparison above counts only earlier
        // splash runs.
        Pref.edit().putInt("showSplashTimes", times + 1).apply()
        //启动图的数据上传
        EventReporter.reportPageView("启动图")
        if (!ChannelChecker.isUiEnabledChannel()) {
            (BaseApp.instance() as App).startMainServices()
        }
    }

    /**
     * 处理 oaid 获取与回调（最多 500ms 超时）
     */
    private fun fetchOaid() {
        // A stored oaid skips the wait entirely.
        val oaid = Pref.getString("oaid", "")
        if (TextUtils.isEmpty(oaid)) {
            if (ChannelChecker.isOppoChannel() || ChannelChecker.isVivoChannel()) {
                // The timeout is posted before the async start, so a slow callback still races
                // against it correctly.
                mainHandler.postDelayed(timeoutTask, 500L)
                try {
                    OaidHelper.initOaidAsync { result ->
                        EventReporter.reportAppClick("OaidLock", "Oaid get result:$result")
                        // After the timeout task has already claimed oaidReturned, a late result
                        // is logged but does not start proceedInit a second time.
                        if (oaidReturned.compareAndSet(false, true)) {
                            proceedInit()
                        }
                    }
                } catch (e: Exception) {
                    // A synchronous failure cancels the timeout so that proceedInit runs only from
                    // this path.
                    e.printStackTrace()
                    mainHandler.removeCallbacks(timeoutTask)
                    proceedInit()
                }
            } else {
                EventReporter.reportAppClick("OaidLock", "Not oppo/vivo oaid:$oaid")
                proceedInit()
            }
        } else {
            EventReporter.reportAppClick("OaidLock", "HasGet oaid:$oaid")
            proceedInit()
        }
    }

    private fun showSplashAd(firstOpen: Boolean) {
        // Requires splashView to be attached; the !! throws otherwise.
        splashView!!.showSplash(firstOpen)
    }

    /**
     * 触发状态服务请求（网络成功/失败回调）
     */
    private fun fetchUiStatus() {
        // UiStatusObserver fills this bundle with status_ui_for_bundle.
        val objectBundle = Bundle()
        AppApi.openApp().subscribe(UiStatusObserver(objectBundle, this, getDisposables()))
    }

    /**
     * 权限申请流程（权限同意/拒绝/限制）
     */
    fun requestPermissionFlow(firstOpen: Boolean) {
        Logger.log("展示==", ChannelChecker.isUiAllowed().toString() + "==" + ChannelChecker.isKsChannel(), "ocpc", CityLockManager.cityLimited)
        // && binds tighter than ||, so the condition reads (Oppo and not city limited) or Ttfbzy
        // or UI allowed. Any of these skips the permission request.
        if (ChannelChecker.isOppoChannel() && !CityLockManager.cityLimited || ChannelChecker.isTtfbzyChannel() || ChannelChecker.isUiAllowed()) {
            applyAuditState(false)
        } else {
            // On the KS channel the view always gets false, whatever firstOpen is.
            splashView!!.applyForPermission(if (ChannelChecker.isKsChannel()) false else firstOpen)
        }
    }

    /**
     * 主流程里的“锁定完成后继续”阶段
     */
    private fun recordOpenAndInit() {
        AppInit.init(!ChannelChecker.isUiEnabledChannel())
        val current = System.currentTimeMillis()
        // open_times counts every pass through this stage.
        val times = Pref.getInt("open_times")
        Pref.edit().putInt("open_times", times + 1).apply()
        App.setShowLog(Pref.getBoolean("isShowAppLog", false))
        if (!ChannelChecker.isUiAllowed()) {
            //上传启动日志
            EventReporter.reportStartup()
            //上传通知开关
            EventReporter.reportAppStatus("通知开启状态", if (NotificationHelper.isEnabled()) "开" else "关")
            //延期启动一些必要服务
            Handler().postDelayed({
                // Runs 3000 ms later through a Handler bound to the calling thread's looper.
                val app: BaseApp = BaseApp.instance()
                InitializeService.startInit(app)
            }, 3000)
            // Location tracking is skipped on Ttfbzy, and on Vivo when the city lock is locked;
            // otherwise shouldRemove receives the updates.
            if (!ChannelChecker.isTtfbzyChannel() &&
                    (!ChannelChecker.isVivoChannel() || !CityLockManager.locked)) {
                //如果是VIVO且IP锁定成功，则不获取位置
                LocationHelper.addListener(this)
                LocationHelper.start()
            }
            // Both branches continue the same way; only the reporting and location steps differ.
            fetchConfigOrRegister()
        } else {
            fetchConfigOrRegister()
        }
    }

    private fun fetchConfigOrRegister() {
        // Without an access key, registration leads to fetchConfig(true); an existing key passes
        // false.
        if (StringUtil2.isEmpty(App.user().accessKey)) {
            registerUser(0)
        } else {
            fetchConfig(false)
        }
    }

    private fun registerUser(times: Int) {
        UserApi2.register().subscribe(object : BaseObserver<VmAccessKey?>(getDisposables()) {
            public override fun onApiError(e: ApiException) {
                // One retry. times 0 retries with 1, and the second failure goes to super. The
                // exception is reported on both failures.
                if (times == 0) {
                    registerUser(1)
                } else {
                    logRegistError()
                    super.onApiError(e)
                }
                ExceptionReporter.reportException(Exception("register error $times: " + e.displayMessage))
            }

            public override fun onSuccess(vmAccessKey: VmAccessKey?) {
                if (vmAccessKey?.accessKey != null) {
                    val accessKey: String = vmAccessKey.accessKey!!
                    val user: User = App.user()
                    user.withAccessKey(accessKey)
                    user.remember()
                }
                // A missing key is logged, but the flow still continues to fetchConfig(true).
                if (vmAccessKey?.accessKey == null) {
                    logRegistError()
                }
                Logger.log("登录状态==" + App.user().accessKey + "==" + vmAccessKey?.accessKey)
                fetchConfig(true)
            }
        })
    }

    private fun fetchConfig(isFirst: Boolean) {
        UserApi.fetchConfig().subscribe(object : BaseObserver<VmConf?>(getDisposables()) {
            public override fun onApiError(e: ApiException) {
                // A failed config still starts the ad SDK and moves on, so startup does not stall
                // here.
                AdSdkManager.initSdk()
                fetchVideoRecord(isFirst)
            }

            public override fun onSuccess(config: VmConf?) {
                config?.remember()
                // The stored isTfCheck is what startSplashFlow later uses to suppress the splash
                // ad.
                val emb: Boolean = isEnabledInConfig(config?.shenHe)
                Logger.log("配置选项==$emb")
                val remb: AppConfigRemb = App.configRemb()
                remb.setTfCheck(emb)
                remb.remember()
                AdSdkManager.initSdk()
                fetchVideoRecord(isFirst)
            }
        })
    }

    fun fetchVideoRecord(isFirst: Boolean) {
        UserApi.fetchVideoHistory().subscribe(object : BaseObserver<VideoRecord?>(getDisposables()) {
            public override fun onApiError(e: ApiException) {
                // A history failure still proceeds to the splash stage.
                startSplashFlow(isFirst)
            }

            public override fun onSuccess(record: VideoRecord?) {
                record?.remember()
                if (record != null) {
                    DataManager.loadHistory(record)
                }
                startSplashFlow(isFirst)
            }
        })
    }

    /**
     * 只记录位置，不做过滤
     */
    public override fun shouldRemove(lon: Double, lat: Double, forceRefresh: Boolean): Boolean {
        Logger.log("位置信息==$lon==$lat")
        // Returning false keeps every location.
        return false
    }

    /**
     * 非 UI 渠道先采集设备信息，然后继续初始化
     */
    public override fun applyAuditState(isFirst: Boolean) {
        // Entered after the permission step. Device info is collected only on channels that are
        // not UI-enabled.
        if (!ChannelChecker.isUiEnabledChannel()) {
            collectDeviceInfo(isFirst)
        }
        recordOpenAndInit()
    }

    public override fun reset() {
        // Restarts the chain from the oaid stage.
        fetchOaid()
    }

    public override fun release() {
        // Removes the listener that recordOpenAndInit registered.
        LocationHelper.clearListeners()
    }

    @Synchronized
    public override fun updateStatus(time: Long, firstOpen: Boolean) {
        // Called with 800 ms from startSplashFlow when no ad is shown.
        Handler().postDelayed({ navigateAfterSplash(firstOpen) }, time)
    }

    override fun startSplash() {
        if (Preferences.isFirstOpen()) {
            //首次进入，展示权限提示
            splashView!!.showPermissionHit()
        } else {
            //获取oaid
            fetchOaid()
        }
    }

    private fun proceedInit() {
        //进行锁定IP判断
        CityLockManager.checkLockStatus { _, _, _, _ ->
            Logger.log("tag")
            // The lock result arguments are ignored; the flow always continues to fetchUiStatus.
            fetchUiStatus()
        }
    }

    fun navigateAfterSplash(firstOpen: Boolean) {
        // Only a repeat open with a non-empty userId and a non-anonymous user goes to the main
        // game; every other case goes to login.
        if (!firstOpen && !StringUtil2.isEmpty(App.user().userId) && !App.isAnonymous()) splashView?.goMainGame() else splashView?.goLogin(false)
    }
}
