/*
 * Runs the splash startup chain. On oppo and vivo channels with no cached OAID it first waits up
 * to 500 ms for one. It then checks the lock status and fetches the UI status, and either asks for
 * permissions or starts app setup, registration, config and video history loading. Last, it picks
 * a timed navigation or the ad splash. Most network steps go on to the next stage on both success
 * and error, and the oaidReceived flag, shared by the OAID callback and the timeout, lets only the
 * first of them continue.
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
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.network.api.AppApi
import com.pelvedex.xgjc.network.api.UserApi
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.network.observer.BaseObserver
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.agreement.LocationHelper
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.oaid.OaidHelper
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import java.util.concurrent.atomic.AtomicBoolean

class SplashPresenter2 : SplashStrategy(), LocationHelper.LocationFilter {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by the OAID callback and the timeout; whichever flips it from false to true first
     * continues, and the other does nothing.
     */
    private val oaidReceived = AtomicBoolean(false)
    /**
     * Set only when the 500 ms timeout, not the OAID callback, won the race.
     */
    private val timedOut = AtomicBoolean(false)
    private val timeoutRunnable = Runnable { onOaidTimeout() }

    /**
     * Restarts at the OAID step and skips the first-open check in startSplash.
     */
    public override fun reset() {
        fetchOaid()
    }

    public override fun release() {
        LocationHelper.clearListeners()
    }

    /**
     * Handler() binds to the calling thread's looper, so this must be called on a looper thread;
     * startSplashFlow passes 800, so navigation runs 800 ms later with fromRegister as hasSession.
     */
    @Synchronized
    override fun updateStatus(delay: Long, hasSession: Boolean) {
        Handler().postDelayed({ delayedNavigate(hasSession) }, delay)
    }

    /**
     * Device info is collected only on channels without the UI flag, but app setup runs on every
     * channel.
     */
    override fun applyAuditState(hasDeviceInfo: Boolean) {
        if (!ChannelChecker.isUiEnabledChannel()) {
            collectDeviceInfo(hasDeviceInfo)
        }
        initAppState()
    }

    /**
     * Always returns false, so no location update is filtered out; it only logs the values.
     */
    override fun shouldRemove(inputNumber: Double, confidence: Double, flag: Boolean): Boolean {
        Logger.log("位置信息==$inputNumber==$confidence")
        return false
    }

    /**
     * On first open the chain waits for the permission hint; otherwise it starts at once.
     */
    override fun startSplash() {
        if (Preferences.isFirstOpen()) {
            splashView!!.showPermissionHit()
        } else {
            fetchOaid()
        }
    }

    // ---- OAID ----

    private fun fetchOaid() {
        // A non-empty cached OAID means there is nothing to wait for.
        val cachedOaid = Pref.getString("oaid", "")
        if (!TextUtils.isEmpty(cachedOaid)) {
            EventReporter.reportAppClick("OaidLock", "HasGet oaid:$cachedOaid")
            registerPrivacyCallback()
            return
        }

        // Only oppo and vivo channels wait for the async OAID; all others go straight on.
        if (!ChannelChecker.isOppoChannel() && !ChannelChecker.isVivoChannel()) {
            EventReporter.reportAppClick("OaidLock", "Not oppo/vivo oaid:$cachedOaid")
            registerPrivacyCallback()
            return
        }

        // Go on after 500 ms even if the OAID has not arrived yet
        mainHandler.postDelayed(timeoutRunnable, 500)

        try {
            OaidHelper.initOaidAsync { result ->
                EventReporter.reportAppClick("OaidLock", "Oaid get result:$result")
                // If the callback comes after the 500 ms timeout already flipped the flag, it is
                // ignored, so registerPrivacyCallback runs only once.
                if (oaidReceived.compareAndSet(false, true)) {
                    registerPrivacyCallback()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The catch path never sets oaidReceived, so the pending timeout would call
            // registerPrivacyCallback a second time unless it is removed here.
            mainHandler.removeCallbacks(timeoutRunnable)
            registerPrivacyCallback()
        }
    }

    private fun onOaidTimeout() {
        if (oaidReceived.compareAndSet(false, true)) {
            timedOut.set(true)
            EventReporter.reportAppClick("OaidLock", "500ms Timeout")
            registerPrivacyCallback()
        }
    }

    private fun registerPrivacyCallback() {
        // The four callback values are ignored; the chain always moves on to loadUiStatus.
        CityLockManager.checkLockStatus { _, _, _, _ ->
            Logger.log("tag")
            loadUiStatus()
        }
    }

    private fun loadUiStatus() {
        val bundle = Bundle()
        // A non-null reply stores ui_status and uses mustApply as the permission mode; a null
        // reply or an API error requests all at once unless the channel is ttfbzy.
        AppApi.openApp().subscribe(object : BaseObserver<VmMj?>(getDisposables()) {
            public override fun onSuccess(data: VmMj?) {
                if (data != null) {
                    if (data.isAndroidPass) {
                        bundle.putBoolean("status_ui_for_bundle", true)
                        // commit writes synchronously, so ui_status is saved before the permission
                        // step reads channel state.
                        Pref.edit().putBoolean("ui_status", true).commit()
                    } else {
                        Pref.edit().putBoolean("ui_status", false).commit()
                        bundle.putBoolean("status_ui_for_bundle", false)
                    }
                    checkPermissionAndStart(data.mustApply)
                } else {
                    checkPermissionAndStart(!ChannelChecker.isTtfbzyChannel())
                }
            }

            public override fun onApiError(e: ApiException) {
                super.onApiError(e)
                bundle.putBoolean("status_ui_for_bundle", false)
                checkPermissionAndStart(!ChannelChecker.isTtfbzyChannel())
            }
        })
    }

    private fun checkPermissionAndStart(requestAllAtOnce: Boolean) {
        Logger.log("展示==", "${ChannelChecker.isUiAllowed()}==${ChannelChecker.isPolicyChannel()}")
        // A locked vivo channel, the ttfbzy channel or a UI-allowed channel skips the permission
        // request and goes straight to app setup with no device info.
        if (
            ChannelChecker.isVivoChannel() && CityLockManager.locked
            || ChannelChecker.isTtfbzyChannel()
            || ChannelChecker.isUiAllowed()
        ) {
            applyAuditState(false)
        } else {
            // The ks channel always requests permissions one at a time, whatever the server said.
            val allAtOnce = if (ChannelChecker.isKsChannel()) false else requestAllAtOnce
            splashView!!.applyForPermission(allAtOnce)
        }
    }

    private fun initAppState() {
        AppInit.init(!ChannelChecker.isUiEnabledChannel())

        System.currentTimeMillis()
        val times = Pref.getInt("open_times")
        // Counts launches: a stored 3 becomes 4.
        Pref.edit().putInt("open_times", times + 1).apply()
        App.setShowLog(Pref.getBoolean("isShowAppLog", false))

        if (!ChannelChecker.isUiAllowed()) {
            EventReporter.reportStartup()
            EventReporter.reportAppStatus("通知开启状态", if (NotificationHelper.isEnabled()) "开" else "关")
            // The init service starts 3 s later so it does not compete with the splash chain.
            Handler().postDelayed({ startInitializeService() }, 3000L)
            // Same locked-vivo and ttfbzy test as the permission skip; those channels get no
            // location listening.
            if (!(ChannelChecker.isTtfbzyChannel() || ChannelChecker.isVivoChannel() && CityLockManager.locked)) {
                LocationHelper.addListener(this)
                LocationHelper.start()
            }
            checkLoginState()
        } else {
            checkLoginState()
        }
    }

    private fun startInitializeService() {
        InitializeService.startInit(BaseApp.instance())
    }

    // ---- registration & config chain ----

    private fun checkLoginState() {
        // An empty access key means the device has not registered yet.
        if (StringUtil2.isEmpty(App.user().accessKey)) {
            requestAccessKey(0)
        } else {
            loadAppConfig(false)
        }
    }

    private fun requestAccessKey(attempt: Int) {
        UserApi2.register().subscribe(object : BaseObserver<VmAccessKey?>(getDisposables()) {
            public override fun onSuccess(res: VmAccessKey?) {
                res?.accessKey?.let {
                    val user = App.user()
                    user.withAccessKey(it)
                    user.remember()
                }
                // A missing key is logged, but config loading still goes ahead as a fresh
                // registration.
                if (res?.accessKey == null) {
                    logRegistError()
                }
                Logger.log("登录状态==" + App.user().accessKey + "==" + res?.accessKey)
                loadAppConfig(true)
            }

            public override fun onApiError(e: ApiException) {
                // The first failure retries once with attempt 1; a second failure logs and stops
                // the chain here. The exception is reported on both attempts.
                if (attempt == 0) {
                    requestAccessKey(1)
                } else {
                    logRegistError()
                    super.onApiError(e)
                }
                ExceptionReporter.reportException(Exception("register error $attempt: ${e.displayMessage}"))
            }
        })
    }

    private fun loadAppConfig(fromRegister: Boolean) {
        UserApi.fetchConfig().subscribe(object : BaseObserver<VmConf?>(getDisposables()) {
            public override fun onSuccess(data: VmConf?) {
                data?.remember()
                val isIos = isEnabledInConfig(data?.shenHe)
                Logger.log("配置选项==$isIos")
                val remb = App.configRemb()
                // The audit result is saved as tfCheck, and startSplashFlow reads it to suppress
                // the ad splash.
                remb.setTfCheck(isIos)
                remb.remember()
                AdSdkManager.initSdk()
                loadVideoRecord(fromRegister)
            }

            public override fun onApiError(e: ApiException) {
                // The ad SDK is initialized and the chain goes on even when the config request
                // fails.
                AdSdkManager.initSdk()
                loadVideoRecord(fromRegister)
            }
        })
    }

    fun loadVideoRecord(fromRegister: Boolean) {
        UserApi.fetchVideoHistory().subscribe(object : BaseObserver<VideoRecord?>(getDisposables()) {
            public override fun onSuccess(data: VideoRecord?) {
                data?.remember()
                // Only non-null history is merged into DataManager; on either outcome the splash
                // flow starts.
                data?.let { DataManager.loadHistory(it) }
                startSplashFlow(fromRegister)
            }

            public override fun onApiError(e: ApiException) {
                startSplashFlow(fromRegister)
            }
        })
    }

    private fun startSplashFlow(fromRegister: Boolean) {
        // Video types load in a coroutine that navigation does not wait for.
        launchUI { loadRecords() }

        val showCount = Pref.getInt("showSplashTimes", 0)
        // The ad splash shows only when this is not a fresh registration, the UI flag is off,
        // tfCheck is false and the count has reached isShowAd. With isShowAd 2, counts 0 and 1 use
        // timed navigation and count 2 shows the ad.
        if (fromRegister || ChannelChecker.isUiEnabledChannel() || showCount < VmConf.getShared().isShowAd || App.configRemb().isTfCheck) {
            updateStatus(800, fromRegister)
        } else {
            showAdSplash(fromRegister)
        }

        // Incremented after the check, so the current launch is compared against its pre-increment
        // count.
        Pref.edit().putInt("showSplashTimes", showCount + 1).apply()
        EventReporter.reportPageView("启动图")

        // Main services start only on channels without the UI flag.
        if (!ChannelChecker.isUiEnabledChannel()) {
            (BaseApp.instance() as App).startMainServices()
        }
    }

    private suspend fun loadRecords() {
        val records = MainPageRepository().getVideoTypes()
        DataManager.mergeVideoTypes(records)
    }

    private fun showAdSplash(fromRegister: Boolean) {
        splashView!!.showSplash(fromRegister)
    }

    fun delayedNavigate(hasSession: Boolean) {
        // Main is opened only when hasSession is false, userId is set and the user is not
        // anonymous; since hasSession carries fromRegister, a fresh registration always goes to
        // login.
        if (!hasSession && !StringUtil2.isEmpty(App.user().userId) && !App.isAnonymous()) {
            splashView?.goMainGame()
        } else {
            splashView?.goLogin(false)
        }
    }
}
