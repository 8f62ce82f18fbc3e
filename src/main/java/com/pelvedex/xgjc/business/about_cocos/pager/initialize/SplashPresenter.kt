/*
 * Runs the splash screen's startup as a chain of callbacks. First startSplash or reset gets the
 * OAID, waiting at most 500 ms on some channels. Next the city lock check sets ready, and the
 * openApp audit call picks between asking for permissions and going straight to applyAuditState.
 * applyAuditState starts app services, then either registers an access key or loads the config,
 * and after that the ad SDK and video history load before goLoginOrSplash picks the splash or a
 * delayed navigation. Each network step moves on after both success and API error, except when
 * registration fails twice.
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
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.oaid.OaidHelper
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.agreement.LocationHelper
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.atomic.AtomicBoolean

class SplashPresenter : SplashStrategy(), LocationHelper.LocationFilter {

    /**
     * Starts true and is overwritten by initLocation before checkUiStatus runs; when true,
     * applyPermissionOrSplash skips the permission request.
     */
    private var ready: Boolean = true

    private fun goLoginOrSplash(showSplash: Boolean) {
        launchUI {
            // Fetches video types in the background; the splash decision below does not wait for
            // it.
            val videoTypes = MainPageRepository().getVideoTypes()
            DataManager.mergeVideoTypes(videoTypes)
        }

        val showSplashTimes = Pref.getInt("showSplashTimes", 0)
        Logger.log("goLoginOrSplash", showSplash, showSplashTimes, VmConf.getShared().isShowAd, App.configRemb().isTfCheck)
        // The splash shows only on a non-UI channel, when no key was just registered, the launch
        // count has reached the config threshold and the remote check is off. For example, count 3
        // with threshold 2 shows it, while a fresh registration (showSplash true) always goes to
        // updateStatus.
        val splashDue = !showSplash && !ChannelChecker.isUiEnabledChannel() &&
                showSplashTimes >= VmConf.getShared().isShowAd && !App.configRemb().isTfCheck

        if (splashDue) {
            showSplash(showSplash)
        } else {
            // goMainOrLogin runs after 800 ms with isCheck equal to showSplash, so a
            // just-registered user is sent to login.
            updateStatus(800, showSplash)
        }
        // Counts this launch after the comparison above, so the first launch compares 0.
        Pref.edit().putInt("showSplashTimes", showSplashTimes + 1).apply()
        EventReporter.reportPageView("启动图")

        if (!ChannelChecker.isUiEnabledChannel()) {
            (BaseApp.instance() as App).startMainServices()
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val oaidReady = AtomicBoolean(false)
    private val oaidTimedOut = AtomicBoolean(false)
    /**
     * Shares oaidReady with the async OAID callback: whichever sets it first calls initLocation,
     * so initLocation runs once per attempt.
     */
    private val timeoutTask = Runnable {
        if (oaidReady.compareAndSet(false, true)) {
            oaidTimedOut.set(true)
            EventReporter.reportAppClick("OaidLock", "500ms Timeout")
            initLocation()
        }
    }

    private fun initOaid() {
        // A cached OAID, or any channel other than the two vendor ones, goes straight to
        // initLocation without waiting.
        val oaid = Pref.getString("oaid", "")
        if (TextUtils.isEmpty(oaid)) {
            if (ChannelChecker.isOppoChannel() || ChannelChecker.isVivoChannel()) {
                mainHandler.postDelayed(timeoutTask, 500)
                try {
                    OaidHelper.initOaidAsync { result ->
                        EventReporter.reportAppClick("OaidLock", "Oaid get result:$result");
                        if (oaidReady.compareAndSet(false, true)) {
                            initLocation()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Cancels the pending timeout so the exception path calls initLocation on its
                    // own.
                    mainHandler.removeCallbacks(timeoutTask)
                    initLocation()
                }
            } else {
                EventReporter.reportAppClick("OaidLock", "Not oppo/vivo oaid:$oaid");
                initLocation()
            }
        } else {
            EventReporter.reportAppClick("OaidLock", "HasGet oaid:$oaid");
            initLocation()
        }
    }

    /**
     * Logs each location fix and returns false for every fix.
     */
    override fun shouldRemove(latitude: Double, longitude: Double, success: Boolean): Boolean {
        Logger.log("位置信息==$latitude==$longitude")
        return false
    }

    private fun showSplash(showSplash: Boolean) {
        splashView!!.showSplash(showSplash)
    }

    /**
     * 请求服务端审核状态
     */
    private fun checkUiStatus() {
        val bundle = Bundle()
        AppApi.openApp()
                .subscribe(MjResultObserver(bundle, this, getDisposables()))
    }

    /**
     * Stores the audit result in the ui_status preference and then continues the chain. A null
     * body or an API error falls back to mustApply being true on every channel except Ttfbzy.
     */
    private class MjResultObserver(private val bundle: Bundle, private val presenter: SplashPresenter, disposables: CompositeDisposable?) : BaseObserver<VmMj?>(disposables) {

        override fun onSuccess(result: VmMj?) {
            result?.let {
                if (result.isAndroidPass) {
                    bundle.putBoolean("status_ui_for_bundle", true)
                    Pref.edit().putBoolean("ui_status", true).commit()
                } else {
                    Pref.edit().putBoolean("ui_status", false).commit()
                    bundle.putBoolean("status_ui_for_bundle", false)
                }
                presenter.applyPermissionOrSplash(result.mustApply)
            } ?: presenter.applyPermissionOrSplash(!ChannelChecker.isTtfbzyChannel())
        }

        override fun onApiError(e: ApiException) {
            super.onApiError(e)
            bundle.putBoolean("status_ui_for_bundle", false)
            presenter.applyPermissionOrSplash(!ChannelChecker.isTtfbzyChannel())
        }
    }

    /**
     * Any of ready, the Ttfbzy channel or UI-allowed skips permissions and calls
     * applyAuditState(false) directly; otherwise the view asks for permissions.
     */
    private fun applyPermissionOrSplash(applyType: Boolean) {
        Logger.log("展示==", ChannelChecker.isUiAllowed().toString() + "==" + ChannelChecker.isPolicyChannel().toString(), ready, applyType)
        if (ready || ChannelChecker.isTtfbzyChannel() || ChannelChecker.isUiAllowed()) {
            applyAuditState(false)
        } else {
            // On the Ks channel the view always gets false, whatever the server requested.
            splashView!!.applyForPermission(if (ChannelChecker.isKsChannel()) false else applyType)
        }
    }

    //初始化APP服务
    private fun initAppServices() {
        // Increments open_times and applies the log flag on every pass, before the channel split.
        AppInit.init(!ChannelChecker.isUiEnabledChannel())

        val openTimes = Pref.getInt("open_times")
        Pref.edit().putInt("open_times", openTimes + 1).apply()
        App.setShowLog(Pref.getBoolean("isShowAppLog", false))

        if (!ChannelChecker.isUiAllowed()) {
            // 上报基础信息
            EventReporter.reportStartup()
            EventReporter.reportAppStatus("通知开启状态", if (NotificationHelper.isEnabled()) "开" else "关")

            try {
                // Synchronous OAID init, separate from the async one in initOaid; a failure is
                // only printed.
                OaidHelper.initOaid()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 延迟3s 启动服务
            Handler().postDelayed({
                startInitializeService()
            }, 3000)

            if (!ChannelChecker.isTtfbzyChannel()) {
                // Registers this presenter as a location filter; release clears these listeners.
                LocationHelper.addListener(this)
                LocationHelper.start()
            }

            // Both branches reach chooseLoginFlow, so the reports, the delayed service start and
            // location tracking are the only difference.
            chooseLoginFlow()
        } else {
            chooseLoginFlow()
        }
    }

    private fun startInitializeService() {
        InitializeService.startInit(BaseApp.instance())
    }

    //选择登录流程
    private fun chooseLoginFlow() {
        // Without an access key, registration runs first, and loadAppConfig gets true, which later
        // forces the login screen.
        if (StringUtil2.isEmpty(App.user().accessKey)) {
            registerAccessKey(0)
        } else {
            loadAppConfig(false)
        }
    }

    /**
     * retry counts attempts: a failure at 0 retries once with 1, and a failure at 1 passes the
     * error to the base observer and stops the chain here. Each failure is reported.
     */
    private fun registerAccessKey(retry: Int) {
        UserApi2.register().subscribe(object : BaseObserver<VmAccessKey?>(getDisposables()) {
            override fun onSuccess(result: VmAccessKey?) {
                result?.accessKey?.let {
                    App.user().apply {
                        withAccessKey(it)
                        // Persists the new key only when the response carries one; loadAppConfig
                        // runs either way.
                        remember()
                    }
                }
                Logger.log("登录状态==${!StringUtil2.isEmpty(App.user().accessKey)}==${result?.accessKey != null}")
                loadAppConfig(true)
            }

            override fun onApiError(apiException: ApiException) {
                if (retry == 0) {
                    registerAccessKey(1)
                } else {
                    super.onApiError(apiException)
                }
                ExceptionReporter.reportException(Exception("register error $retry: ${apiException.displayMessage}"))
            }
        })
    }

    private fun loadAppConfig(showSplash: Boolean) {
        UserApi.fetchConfig().subscribe(object : BaseObserver<VmConf?>(getDisposables()) {

            override fun onSuccess(result: VmConf?) {
                result?.also {
                    it.remember()
                }
                // Stores the audit flag derived from shenHe in configRemb, and goLoginOrSplash
                // reads it back as isTfCheck.
                val tf = isEnabledInConfig(result?.shenHe)
                Logger.log("配置选项==$tf")
                val remb = App.configRemb()
                remb.setTfCheck(tf)
                remb.remember()

                AdSdkManager.initSdk()

                loadVideoRecord(showSplash)
            }

            override fun onApiError(apiException: ApiException) {
                // The ad SDK is initialised and history loaded even when the config request fails.
                AdSdkManager.initSdk()
                loadVideoRecord(showSplash)
            }
        })
    }

    //载入历史记录
    fun loadVideoRecord(showSplash: Boolean) {
        UserApi.fetchVideoHistory().subscribe(object : BaseObserver<VideoRecord?>(getDisposables()) {
            override fun onSuccess(result: VideoRecord?) {
                result?.also {
                    it.remember()
                    DataManager.loadHistory(it)
                }

                // Any result, including null or an error, ends in goLoginOrSplash with the same
                // showSplash value.
                goLoginOrSplash(showSplash)
            }

            override fun onApiError(apiException: ApiException) {
                goLoginOrSplash(showSplash)
            }
        })
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    private fun initLocation() {
        // The lock check runs before the audit request because checkUiStatus reads ready through
        // applyPermissionOrSplash.
        CityLockManager.checkLockStatus { inLockCity, _, tfOk, initSuc ->
            setReady(inLockCity || initSuc)
            checkUiStatus()
        }
    }

    /**
     * Also the entry point after the view's permission step; device info is collected only outside
     * UI-enabled channels.
     */
    override fun applyAuditState(isGrantedAll: Boolean) {
        if (!ChannelChecker.isUiEnabledChannel()) {
            collectDeviceInfo(isGrantedAll)
        }

        initAppServices()
    }

    fun goMainOrLogin(isCheck: Boolean) {
        // A missing userId, an anonymous user or isCheck sends the user to login; only a known,
        // non-anonymous user reaches the main screen.
        if (isCheck || StringUtil2.isEmpty(App.user().userId) || App.isAnonymous()) {
            splashView?.goLogin(false)
        } else {
            splashView?.goMainGame()
        }
    }

    override fun startSplash() {
        // On first open the view shows the permission hint, and the chain starts later through
        // reset.
        if (Preferences.isFirstOpen()) {
            splashView!!.showPermissionHit()
        } else {
            initOaid()
        }
    }

    override fun reset() {
        initOaid()
    }

    /**
     * Removes every LocationHelper listener, not only this presenter.
     */
    override fun release() {
        LocationHelper.clearListeners()
    }

    /**
     * The lock covers only posting the task; goMainOrLogin runs later on the Looper of the thread
     * that called this method.
     */
    @Synchronized
    override fun updateStatus(delay: Long, isCheck: Boolean) {
        Handler().postDelayed({
            goMainOrLogin(isCheck)
        }, delay)
    }
}
