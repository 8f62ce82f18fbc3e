/*
 * Runs the splash screen's startup chain: audit and permission check, device ID, location,
 * account, config and watch history, then chooses the next screen. Each step starts the next from
 * its callback, in this order: checkUiStatus, checkPermissionAndProceed, applyAuditState,
 * initAppState, loadOaid, requestLocation, loginOrLoadConfig, registerUser or loadConfig,
 * loadVideoRecord, runSplashFlow, updateStatus, navigateByState. If the config or history request
 * fails, the next step still runs, but a second failed registration ends the chain. The only state
 * shared inside the class is the OAID flag pair; launch counters live in Pref.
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
import com.pelvedex.xgjc.business.component.service.InitializeService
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

class SplashPresenter3 : SplashStrategy(), LocationHelper.LocationFilter {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by whichever OAID path claims it first, the async callback or timeoutTask, so
     * requestLocation runs only once for those two paths.
     */
    private val oaidReceived = AtomicBoolean(false)
    private val timedOut = AtomicBoolean(false)
    // Moves on without the OAID if it has not arrived within 500 ms
    private val timeoutTask = Runnable {
        if (oaidReceived.compareAndSet(false, true)) {
            timedOut.set(true)
            EventReporter.reportAppClick("OaidLock", "500ms Timeout")
            requestLocation()
        }
    }

    /**
     * Last data step, reached from both branches of loadVideoRecord; it chooses between the ad
     * splash and a plain delayed navigation.
     */
    private fun runSplashFlow(fromStart: Boolean) {
        launchUI {
            // Runs in its own coroutine and is not awaited, so navigation can happen before the
            // video types are merged.
            val videoTypes = MainPageRepository().getVideoTypes()
            DataManager.mergeVideoTypes(videoTypes)
        }

        val showSplashTimes = Pref.getInt("showSplashTimes", 0)
        // The ad shows only when every condition holds. For example, with isShowAd = 2, the
        // launches that read a count of 0 and 1 get the 800 ms navigation, and from the launch
        // reading 2 onward the ad shows. A run that just registered passes fromStart = true and
        // never shows the ad.
        if (!fromStart && !ChannelChecker.isUiEnabledChannel()
            && showSplashTimes >= VmConf.getShared().isShowAd && !App.configRemb().isTfCheck
        ) {
            showAd(fromStart)
        } else {
            updateStatus(800, fromStart)
        }
        // The counter goes up after the decision, so each launch is judged on the count from
        // earlier launches.
        val nowCount = showSplashTimes + 1
        Pref.edit().putInt("showSplashTimes", nowCount).apply()

        EventReporter.reportPageView("启动图")
        if (!ChannelChecker.isUiEnabledChannel()) {
            (BaseApp.instance() as App).startMainServices()
        }
    }

    /**
     * Only logs the position and always returns false, so no location fix is ever filtered out.
     */
    override fun shouldRemove(latitude: Double, longitude: Double, isMainThread: Boolean): Boolean {
        Logger.log("位置信息==$latitude==$longitude")
        return false
    }

    /**
     * Reached after the permission step, or directly from checkPermissionAndProceed when no
     * permission prompt is needed.
     */
    override fun applyAuditState(fromStart: Boolean) {
        if (!ChannelChecker.isUiEnabledChannel()) {
            collectDeviceInfo(fromStart)
        }
        initAppState()
    }

    private fun initAppState() {
        AppInit.init(!ChannelChecker.isUiEnabledChannel())
        System.currentTimeMillis()
        // open_times counts each time the app state is set up, separately from showSplashTimes,
        // which counts splash flows.
        val openTimes = Pref.getInt("open_times")
        val nowTimes = openTimes + 1
        Pref.edit().putInt("open_times", nowTimes).apply()
        App.setShowLog(Pref.getBoolean("isShowAppLog", false))

        // Startup reporting, OAID setup, the delayed service start and location tracking happen
        // only when the UI flag is not allowed; loadOaid runs either way.
        if (!ChannelChecker.isUiAllowed()) {
            EventReporter.reportStartup()
            EventReporter.reportAppStatus("通知开启状态",
                if (NotificationHelper.isEnabled()) "开" else "关")

            try {
                OaidHelper.initOaid()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The no-argument Handler posts to the looper of the calling thread, so
            // InitializeService starts 3 s later on that thread.
            Handler().postDelayed(
                { InitializeService.startInit(BaseApp.instance()) },
                3000
            )

            if (!ChannelChecker.isTtfbzyChannel()) {
                LocationHelper.addListener(this)
                LocationHelper.start()
            }
        }
        loadOaid()
    }

    /**
     * A stored OAID, or a channel other than oppo or vivo, goes straight to requestLocation. Only
     * an empty OAID on those two channels waits for the async fetch, for at most 500 ms.
     */
    private fun loadOaid() {
        val oaid = Pref.getString("oaid", "")
        if (TextUtils.isEmpty(oaid)) {
            if (ChannelChecker.isOppoChannel() || ChannelChecker.isVivoChannel()) {
                // The timeout is not cancelled when the OAID arrives. Whichever of the callback and
                // the timeout first claims oaidReceived proceeds; the other skips.
                mainHandler.postDelayed(timeoutTask, 500)
                try {
                    OaidHelper.initOaidAsync { oaidTemp: String? ->
                        EventReporter.reportAppClick("OaidLock", "Oaid get result:$oaidTemp")
                        if (oaidReceived.compareAndSet(false, true)) {
                            requestLocation()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mainHandler.removeCallbacks(timeoutTask)
                    requestLocation()
                }
            } else {
                EventReporter.reportAppClick("OaidLock","Not oppo/vivo oaid:$oaid")
                requestLocation()
                //直接下一步，不走异步
            }
        } else {
            EventReporter.reportAppClick("OaidLock","HasGet oaid:$oaid")
            requestLocation()
        }
    }

    /**
     * Asks the server whether this build passes review. It stores the answer in ui_status with a
     * synchronous commit, then moves to the permission step using the server's mustApply value. On
     * error or a null body, mustApply becomes true except on the Ttfbzy channel.
     */
    private fun checkUiStatus() {
        val bundle = Bundle()
        AppApi.openApp().subscribe(object : BaseObserver<VmMj?>(getDisposables()) {
            override fun onApiError(ex: ApiException) {
                super.onApiError(ex)
                bundle.putBoolean("status_ui_for_bundle", false)
                checkPermissionAndProceed(!ChannelChecker.isTtfbzyChannel())
            }

            override fun onSuccess(`object`: VmMj?) {
                if (`object` != null) {
                    if (`object`.isAndroidPass) {
                        bundle.putBoolean("status_ui_for_bundle", true)
                        Pref.edit().putBoolean("ui_status", true).commit()
                    } else {
                        Pref.edit().putBoolean("ui_status", false).commit()
                        bundle.putBoolean("status_ui_for_bundle", false)
                    }
                    checkPermissionAndProceed(`object`.mustApply)
                } else {
                    checkPermissionAndProceed(!ChannelChecker.isTtfbzyChannel())
                }
            }
        })
    }

    /**
     * Reruns the chain from the server check.
     */
    override fun reset() {
        checkUiStatus()
    }

    /**
     * Navigation is delayed rather than immediate: 800 ms on the no-ad path of runSplashFlow.
     */
    @Synchronized
    override fun updateStatus(delayMS: Long, fromStart: Boolean) {
        //准备splash 展示状态！
        Handler().postDelayed({ navigateByState(fromStart) }, delayMS)
    }

    fun navigateByState(fromStart: Boolean) {
        // The branches are checked in order: a city lock or an allowed UI flag takes priority over
        // login state; after that, a fresh registration, a missing user ID or an anonymous user
        // all lead to login.
        if (CityLockManager.locked||ChannelChecker.isUiAllowed()) {
            splashView?.goPlant()
        } else if (fromStart || StringUtil2.isEmpty(App.user().userId) || App.isAnonymous()) {
            splashView?.goLogin(false)
        } else {
            splashView?.goMainGame()
        }
    }

    /**
     * Asks the view for permissions only when neither the Ttfbzy channel nor the allowed UI flag
     * applies; otherwise it skips straight to applyAuditState.
     */
    private fun checkPermissionAndProceed(mustApply: Boolean) {
        Logger.log("展示==", ChannelChecker.isUiAllowed().toString() + "==" + ChannelChecker.isPolicyChannel())
        if (!ChannelChecker.isTtfbzyChannel() && !ChannelChecker.isUiAllowed()) {
            // The Ks channel always passes false, whatever mustApply the server sent.
            splashView!!.applyForPermission(if (ChannelChecker.isKsChannel()) false else mustApply)
        } else {
            applyAuditState(false)
        }
    }

    /**
     * A first open shows the permission hint instead of contacting the server.
     */
    override fun startSplash() {
        if (Preferences.isFirstOpen()) {
            splashView!!.showPermissionHit()
        } else {
            checkUiStatus()
        }
    }

    private fun showAd(fromStart: Boolean) {
        splashView!!.showSplash(fromStart)
    }

    //登录  或   获取配置文件
    private fun loginOrLoadConfig() {
        // With no stored access key the app registers first; otherwise it loads config with
        // fromStart = false.
        if (StringUtil2.isEmpty(App.user().accessKey)) {
            registerUser(0)
        } else {
            loadConfig(false)
        }
    }

    fun loadVideoRecord(fromStart: Boolean) {
        UserApi.fetchVideoHistory()
            .subscribe(object : BaseObserver<VideoRecord?>(getDisposables()) {
                // A failed history request is ignored and the splash flow still runs.
                override fun onApiError(apiException: ApiException) {
                    runSplashFlow(fromStart)
                }

                override fun onSuccess(recordPB: VideoRecord?) {
                    if (recordPB != null) {
                        recordPB.remember()
                    }
                    if (recordPB != null) {
                        DataManager.loadHistory(recordPB)
                    }
                    runSplashFlow(fromStart)
                }
            })
    }


    private fun loadConfig(fromStart: Boolean) {
        UserApi.fetchConfig().subscribe(object : BaseObserver<VmConf?>(getDisposables()) {
            // On failure the stored config is left as it was, but the ad SDK is still initialized
            // and the chain goes on.
            override fun onApiError(apiException: ApiException) {
                AdSdkManager.initSdk()
                loadVideoRecord(fromStart)
            }


            override fun onSuccess(conf: VmConf?) {
                conf?.remember()
                // tfCheck is stored in the remembered config, and runSplashFlow reads it to
                // suppress the ad.
                val tfCheck = isEnabledInConfig(conf?.shenHe)
                Logger.log("配置选项==$tfCheck")
                val remb = App.configRemb()
                remb.setTfCheck(tfCheck)
                remb.remember()
                AdSdkManager.initSdk()

                loadVideoRecord(fromStart)
            }
        })
    }

    /**
     * Starts with count 0. The first failure retries once with count 1. A second failure logs the
     * error and hands it to the base observer without calling loadConfig. Every failure is
     * reported, including the one that triggers the retry.
     */
    private fun registerUser(count: Int) {
        UserApi2.register().subscribe(object : BaseObserver<VmAccessKey?>(getDisposables()) {
            override fun onApiError(ex: ApiException) {
                if (count == 0) {
                    registerUser(1)
                } else {
                    logRegistError()
                    super.onApiError(ex)
                }
                ExceptionReporter.reportException(Exception("register error $count: " + ex.displayMessage))
            }

            override fun onSuccess(accessKeyPb: VmAccessKey?) {
                if (accessKeyPb != null) {
                    val accessKey = accessKeyPb.accessKey
                    if (accessKey != null) {
                        val user = App.user()
                        user.withAccessKey(accessKey)
                        user.remember()
                    }
                }
                // A success with no key still goes on to loadConfig(true), after the registration
                // error is logged.
                if (accessKeyPb?.accessKey == null) {
                    logRegistError()
                }
                Logger.log("登录状态==" + !StringUtil2.isEmpty(App.user().accessKey) + "==" + (accessKeyPb?.accessKey != null))
                loadConfig(true)
            }
        })
    }

    /**
     * The lock check result is only logged; every callback goes on to loginOrLoadConfig, and the
     * lock state is read later in navigateByState.
     */
    private fun requestLocation() {
       CityLockManager.checkLockStatus{code,city,lat,lng->
           Logger.log("tag")
           loginOrLoadConfig()
       }
    }

    /**
     * Clears every LocationHelper listener, not only this presenter.
     */
    override fun release() {
        LocationHelper.clearListeners()
    }
}
