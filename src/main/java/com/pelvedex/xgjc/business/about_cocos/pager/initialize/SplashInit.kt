/*
 * Runs the app's startup sequence behind the splash screen as a chain of asynchronous steps, each
 * started from the previous step's callback. On a non-first open, startSplash gets the device OAID
 * (waiting up to 500 ms on oppo/vivo channels), checks the city lock, then asks the server for
 * open-app status, which decides between asking the splash view for permissions and going straight
 * to applyAuditState. From there it records the open, registers an account when no access key is
 * stored, loads config and video history, and finally shows the splash or posts a delayed switch
 * to the main or login page. Every network observer is tied to the shared getDisposables()
 * container.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.initialize

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.android.base.application.BaseApp
import com.android.base.util.StringUtil2
import com.android.base.helper.Logger
import com.android.base.helper.NotificationHelper
import com.android.base.helper.Pref
import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.agreement.LocationHelper
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.data.AppInit
import com.pelvedex.xgjc.business.remote.model.VmAccessKey
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.remote.model.VmMj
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

class SplashInit : SplashStrategy(), LocationHelper.LocationFilter {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Whichever of the OAID callback, the timeout or the failure path wins compareAndSet calls
     * requestPermissions; the others skip it, so that step runs at most once per instance.
     */
    private val oaidObtained = AtomicBoolean(false)
    private val timeoutFired = AtomicBoolean(false)
    /**
     * Kept in a field so the same Runnable instance can be removed from mainHandler when
     * initOaidAsync throws.
     */
    private val timeoutTask = Runnable { onOaidTimeout() }

    /**
     * Only logs the coordinates and returns false, so no position is ever filtered out.
     */
    override fun shouldRemove(latitude: Double, longitude: Double, positionChangedIfGpsOpen: Boolean): Boolean {
        Logger.log("位置信息==$latitude==$longitude")
        return false
    }

    /**
     * Device info is collected only on channels where isUiEnabledChannel is false; recordOpen then
     * continues the chain on every channel.
     */
    override fun applyAuditState(isFirstOpen: Boolean) {
        if (!ChannelChecker.isUiEnabledChannel()) {
            collectDeviceInfo(isFirstOpen)
        }
        recordOpen()
    }

    /**
     * Restarts at the OAID step, skipping the first-open permission hint that startSplash may
     * show.
     */
    override fun reset() {
        requestOaid()
    }

    /**
     * Also detaches this filter, which recordOpen registers.
     */
    override fun release() {
        LocationHelper.clearListeners()
    }

    private fun requestOaid() {
        val cachedOaid = Pref.getString("oaid", "")
        // A non-empty cached value skips any waiting, on every channel.
        if (!TextUtils.isEmpty(cachedOaid)) {
            EventReporter.reportAppClick("OaidLock", "HasGet oaid:$cachedOaid")
            requestPermissions()
            return
        }

        // Only oppo/vivo wait for the oaid, at most 500ms
        if (ChannelChecker.isOppoChannel() || ChannelChecker.isVivoChannel()) {
            // Whichever comes first, the oaid callback or this 500 ms timeout, calls
            // requestPermissions; the first to claim the shared flag makes the other skip its call.
            mainHandler.postDelayed(timeoutTask, 500)
            // If initOaidAsync throws synchronously, the pending timeout is cancelled and the flow
            // continues at once, unless the flag is already claimed.
            try {
                OaidHelper.initOaidAsync { oaid ->
                    EventReporter.reportAppClick("OaidLock", "Oaid get result:$oaid")
                    // If the timeout already fired, a late result is only reported and does not
                    // start a second permission step.
                    if (oaidObtained.compareAndSet(false, true)) {
                        requestPermissions()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mainHandler.removeCallbacks(timeoutTask)
                if (oaidObtained.compareAndSet(false, true)) {
                    requestPermissions()
                }
            }
        } else {
            // Other channels never wait for an OAID.
            EventReporter.reportAppClick("OaidLock", "Not oppo/vivo oaid:$cachedOaid")
            requestPermissions()
        }
    }

    private fun onOaidTimeout() {
        // Example: no OAID result by 500 ms, so this claims the flag first and a result arriving
        // later is ignored.
        if (oaidObtained.compareAndSet(false, true)) {
            timeoutFired.set(true)
            EventReporter.reportAppClick("OaidLock", "500ms Timeout")
            requestPermissions()
        }
    }

    private fun requestPermissions() {
        // The lock result's four arguments are ignored; the audit request runs whatever the lock
        // state.
        CityLockManager.checkLockStatus { _, _, _, _ ->
            fetchAuditStatus()
        }
    }

    private fun fetchAuditStatus() {
        val statusBundle = Bundle()
        AppApi.openApp()
            .subscribe(object : BaseObserver<VmMj?>(getDisposables()) {
                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    statusBundle.putBoolean("status_ui_for_bundle", false)
                    // On error the zoom flag is true except on the Ttfbzy channel.
                    applyPermissionOrEnter(!ChannelChecker.isTtfbzyChannel())
                }

                override fun onSuccess(data: VmMj?) {
                    if (data != null) {
                        // The server's mustApply both sets splashShown and becomes the zoom
                        // argument below.
                        splashShown = data.mustApply
                        onSplashShown(data.delayApplyPermission)
                        if (data.isAndroidPass) {
                            statusBundle.putBoolean("status_ui_for_bundle", true)
                            Pref.edit().putBoolean("ui_status", true).commit()
                        } else {
                            Pref.edit().putBoolean("ui_status", false).commit()
                            statusBundle.putBoolean("status_ui_for_bundle", false)
                        }
                        applyPermissionOrEnter(data.mustApply)
                    } else {
                        applyPermissionOrEnter(!ChannelChecker.isTtfbzyChannel())
                    }
                }
            })
    }

    private fun applyPermissionOrEnter(isZoom: Boolean) {
        Logger.log("展示==",ChannelChecker.isUiAllowed().toString() +"=="+ ChannelChecker.isPolicyChannel())
        // When UI is allowed or the city lock is set, the permission request is skipped and the
        // chain continues via applyAuditState(false); on the Ks channel the view always receives
        // false.
        if (ChannelChecker.isUiAllowed() || CityLockManager.locked) {
            applyAuditState(false)
        } else {
            splashView?.applyForPermission(if (ChannelChecker.isKsChannel()) false else isZoom)
        }
    }

    private fun recordOpen() {
        val start = System.currentTimeMillis()
        val openTimes = Pref.getInt("open_times")
        // Counts every pass through recordOpen, starting from the value Pref.getInt returns when
        // the key is absent.
        Pref.edit().putInt("open_times", openTimes + 1).apply()
        App.setShowLog(Pref.getBoolean("isShowAppLog", false))
        // Same condition as applyPermissionOrEnter: startup and notification reporting and
        // location listening are skipped, but the login check still runs.
        if (ChannelChecker.isUiAllowed() || CityLockManager.locked) {
            checkLoginState()
            return
        }
        EventReporter.reportStartup()
        val status = if (NotificationHelper.isEnabled()) "开" else "关"
        EventReporter.reportAppStatus("通知开启状态", status)
        LocationHelper.addListener(this)
        LocationHelper.start()
        checkLoginState()
    }

    private fun checkLoginState() {
        // Without an access key the account is registered first, and config then loads with
        // isDelay true; an existing key loads it with false.
        if (StringUtil2.isEmpty(App.user().accessKey)) {
            registerAccount(0)
            return
        }
        loadConfig(false)
    }

    private fun registerAccount(retryCount: Int) {
        UserApi2.register()
            .subscribe(object : BaseObserver<VmAccessKey?>(getDisposables()) {
                override fun onApiError(e: ApiException) {
                    // The first failure retries once with count 1; a second failure logs and goes
                    // to super, and the chain does not reach loadConfig. Each failure is reported.
                    if (retryCount == 0) {
                        registerAccount(1)
                    } else {
                        logRegistError()
                        super.onApiError(e)
                    }
                    ExceptionReporter.reportException(Exception("register error $retryCount: ${e.getDisplayMessage()}"))
                }

                override fun onSuccess(data: VmAccessKey?) {
                    var accessKey: String? = null
                    if (data != null) {
                        accessKey = data.accessKey
                    }
                    // Only a non-null key is stored; a null key is logged, but loadConfig(true)
                    // still runs.
                    if (accessKey != null) {
                        val user = App.user()
                        user.withAccessKey(accessKey)
                        user.remember()
                    }
                    if (data != null) {
                        accessKey = data.accessKey
                    }
                    if (accessKey == null) {
                        logRegistError()
                    }
                    Logger.log("登录状态==${App.user().accessKey}==${accessKey}")
                    loadConfig(true)
                }
            })
    }

    private fun loadConfig(isDelay: Boolean) {
        UserApi.fetchConfig()
            .subscribe(object : BaseObserver<VmConf?>(getDisposables()) {
                // A config failure still initialises the ad SDK and continues, so it never stops
                // startup.
                override fun onApiError(e: ApiException) {
                    AdSdkManager.initSdk()
                    loadVideoRecord(isDelay)
                }

                override fun onSuccess(data: VmConf?) {
                    if (data != null) {
                        data.remember()
                    }
                    // The result is stored as tfCheck in the remembered config, which
                    // goLoginOrSplash reads to decide on the splash.
                    val isGroupIn = isEnabledInConfig(data?.shenHe)
                    Logger.log("配置选项==$isGroupIn")
                    val config = App.configRemb()
                    config.setTfCheck(isGroupIn)
                    config.remember()
                    AdSdkManager.initSdk()
                    loadVideoRecord(isDelay)
                }
            })
    }

    fun loadVideoRecord(isDelay: Boolean) {
        UserApi.fetchVideoHistory()
            .subscribe(object : BaseObserver<VideoRecord?>(getDisposables()) {
                // History failure still moves on to navigation.
                override fun onApiError(e: ApiException) {
                    goLoginOrSplash(isDelay)
                }

                override fun onSuccess(data: VideoRecord?) {
                    if (data != null) {
                        data.remember()
                    }
                    if (data != null) {
                        DataManager.loadHistory(data)
                    }
                    goLoginOrSplash(isDelay)
                }
            })
    }

    private fun goLoginOrSplash(isDelay: Boolean) {
        // Video types load in a separate coroutine, and navigation below does not wait for them.
        launchUI {
            val videoTypes = MainPageRepository().getVideoTypes()
            DataManager.mergeVideoTypes(videoTypes)
        }
        AppInit.init(!ChannelChecker.isUiEnabledChannel())
        val showSplashTimes = Pref.getInt("showSplashTimes", 0)
        Logger.log("goLoginOrSplash",isDelay,showSplashTimes,VmConf.getShared().isShowAd,App.configRemb().isTfCheck)
        // The splash shows only for an existing account on a non-UI channel, once the count
        // reaches isShowAd, with tfCheck off. Example: isShowAd 2 means the counter values 0 and 1
        // take the 800 ms path, and 2 or more show the splash. The count is read before the
        // increment below.
        if (!isDelay && !ChannelChecker.isUiEnabledChannel() && showSplashTimes >= VmConf.getShared().isShowAd && !App.configRemb().isTfCheck) {
            showSplashView(isDelay)
        } else {
            updateStatus(800L, isDelay)
        }
        Pref.edit().putInt("showSplashTimes", showSplashTimes + 1).apply()
        EventReporter.reportPageView("启动图")
        if (!ChannelChecker.isUiEnabledChannel()) {
            (BaseApp.instance() as App).startMainServices()
        }
    }

    @Synchronized
    override fun updateStatus(period: Long, isDelay: Boolean) {
        // The no-argument Handler uses the calling thread's Looper, so enterMainOrLogin runs on
        // that thread after period milliseconds; @Synchronized covers only the posting.
        Handler().postDelayed({
            this.enterMainOrLogin(isDelay)
        }, period)
    }

    fun enterMainOrLogin(isDelay: Boolean) {
        // A freshly registered account (isDelay true) always goes to login; main needs a userId
        // and a non-anonymous user.
        if (!isDelay && !StringUtil2.isEmpty(App.user().userId) && !App.isAnonymous()) {
            splashView?.goMainGame()
        } else {
            splashView?.goLogin(false)
        }
    }

    private fun showSplashView(isDelay: Boolean) {
        splashView?.showSplash(isDelay)
    }

    override fun startSplash() {
        Logger.log("审核状态== ChannelInit  isFirstOpen:", Preferences.isFirstOpen())
        // On first open only the permission hint is shown; the OAID step is not started here.
        if (Preferences.isFirstOpen()) {
            splashView?.showPermissionHit()
        } else {
            Logger.log("审核状态== ChannelInit  请求审核参数")
            requestOaid()
        }
    }

}
