/*
 * Runs the app's launch sequence behind a splash screen: it may wait briefly for an OAID, checks a
 * city lock, asks the server for UI status, handles permission, records the open, ensures an
 * access key, loads config and video history, and finally routes to splash, login or the main
 * screen. Each stage is a network or async callback that calls the next one, so the order comes
 * from the callbacks rather than from any caller. Channel checks and stored preferences choose the
 * branch at several stages. The chain starts from startSplash or reset.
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
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import java.util.concurrent.atomic.AtomicBoolean

internal class NormalInit : SplashStrategy(), LocationHelper.LocationFilter {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One-shot gate shared by the async OAID result and the timeout; whichever sets it first goes
     * on, so checkPrivacyThen runs once per wait.
     */
    private val oaidReceived = AtomicBoolean(false)
    private val oaidTimedOut = AtomicBoolean(false)
    private val timeoutRunnable = Runnable { onOaidTimeout() }

    /**
     * Skips the wait when an OAID is already stored or the channel is neither oppo nor vivo;
     * otherwise it races the async lookup against a 500ms timeout, and both sides go through the
     * oaidReceived gate.
     */
    private fun fetchOaid() {
        val oldOaid = Pref.getString("oaid", "")
        if (!TextUtils.isEmpty(oldOaid)) {
            EventReporter.reportAppClick("OaidLock", "HasGet oaid:$oldOaid")
            checkPrivacyThen()
            return
        }
        if (!ChannelChecker.isOppoChannel() && !ChannelChecker.isVivoChannel()) {
            EventReporter.reportAppClick("OaidLock", "Not oppo/vivo oaid:$oldOaid")
            checkPrivacyThen()
            return
        }
        // Wait at most 500ms for the OAID before continuing without it
        mainHandler.postDelayed(timeoutRunnable, 500)
        // If starting the lookup throws, it counts as a result, so the flow goes on at once
        // instead of waiting out the timeout.
        try {
            OaidHelper.initOaidAsync { result ->
                EventReporter.reportAppClick("OaidLock", "Oaid get result:$result")
                onOaidResult()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onOaidResult()
        }
    }

    private fun onOaidResult() {
        // The timeout runnable stays posted after a result arrives; this compareAndSet turns its
        // later run into a no-op.
        if (oaidReceived.compareAndSet(false, true)) {
            checkPrivacyThen()
        }
    }

    /**
     * Final stage: startup data is prepared, then the route is chosen. For example, with isShowAd
     * at 2 and status, UI channel and tfCheck all false, launches with count 0 and 1 go to
     * updateStatus after 800ms, while the third launch (count 2) shows the splash.
     */
    private fun handleSplashLaunch(status: Boolean) {
        launchUI {
            DataManager.mergeVideoTypes(MainPageRepository().getVideoTypes())
        }
        AppInit.init(!ChannelChecker.isUiEnabledChannel())
        val times = Pref.getInt("showSplashTimes", 0)
        if (status || ChannelChecker.isUiEnabledChannel() || times < VmConf.getShared().isShowAd || App.configRemb().isTfCheck) {
            updateStatus(800, status)
        } else {
            showSplash(status)
        }
        // The count is read before this increment, so the first launch compares 0 against
        // isShowAd.
        Pref.edit().putInt("showSplashTimes", times + 1).apply()
        if (!ChannelChecker.isUiEnabledChannel()) {
            (BaseApp.instance() as App).startMainServices()
        }
    }

    private fun checkLogin() {
        if (StringUtil2.isEmpty(App.user().accessKey)) {
            registerAccessKey(0)
        } else loadConfig(false)
    }

    private fun showSplash(status: Boolean) {
        splashView?.showSplash(status)
    }

    /**
     * Reads the server's UI flags and decides whether permission is requested; an error or an
     * empty body falls back to requesting it unless the channel is the ttfbzy one.
     */
    private fun requestUiStatus() {
        val bundle = Bundle()
        AppApi.openApp()
            .subscribe(object : BaseObserver<VmMj?>(getDisposables()) {
                override fun onApiError(apiException: ApiException) {
                    super.onApiError(apiException)
                    bundle.putBoolean("status_ui_for_bundle", false)
                    applyPermission(!ChannelChecker.isTtfbzyChannel())
                    Logger.log("vmMj.isAndroidPass exception")
                }

                override fun onSuccess(vmMj: VmMj?) {
                    vmMj?.apply {
                        splashShown = mustApply
                        onSplashShown(delayApplyPermission)
                        if (isAndroidPass) {
                            bundle.putBoolean("status_ui_for_bundle", true)
                            // commit writes synchronously, so the following log reads back the
                            // value just stored.
                            Pref.edit().putBoolean("ui_status", true).commit()
                            Logger.log("vmMj.isAndroidPass true,ui_status:" + Pref.getBoolean("ui_status", false))
                        } else {
                            Pref.edit().putBoolean("ui_status", false).commit()
                            bundle.putBoolean("status_ui_for_bundle", false)
                            Logger.log("vmMj.isAndroidPass false")
                        }
                        applyPermission(mustApply)
                    } ?: run {
                        applyPermission(!ChannelChecker.isTtfbzyChannel())
                    }
                }
            })
    }

    private fun applyPermission(status: Boolean) {
        Logger.log("展示==", ChannelChecker.isUiAllowed().toString() + "==" + ChannelChecker.isPolicyChannel())
        // When UI is allowed or the city lock is on, the permission prompt is skipped and the
        // chain goes straight to applyAuditState(false).
        if (ChannelChecker.isUiAllowed() || CityLockManager.locked) {
            applyAuditState(false)
        } else {
            // The ks channel never gets the permission request flagged on, whatever status says.
            splashView?.applyForPermission(!ChannelChecker.isKsChannel() && status)
        }
    }

    private fun recordAppOpen() {
        val curTime = System.currentTimeMillis()
        // Counts app opens, then logs in; location tracking and startup reports run only when UI
        // is not allowed and the city is not locked.
        val times = Pref.getInt("open_times")
        Pref.edit().putInt("open_times", times + 1).apply()
        App.setShowLog(Pref.getBoolean("isShowAppLog", false))
        if (ChannelChecker.isUiAllowed() || CityLockManager.locked) {
            checkLogin()
        } else {
            EventReporter.reportStartup()
            EventReporter.reportAppStatus("通知开启状态", if (NotificationHelper.isEnabled()) "开" else "关")
            LocationHelper.addListener(this)
            LocationHelper.start()
            checkLogin()
        }
    }

    /**
     * Tries registration twice: index 0 retries as index 1, and the second failure logs the error
     * and passes it to the base observer. Only a success goes on to loadConfig, and each failure
     * is reported.
     */
    private fun registerAccessKey(index: Int) {
        UserApi2.register().subscribe(object : BaseObserver<VmAccessKey?>(getDisposables()) {
            override fun onApiError(apiException: ApiException) {
                if (index == 0) {
                    registerAccessKey(1)
                } else {
                    logRegistError()
                    super.onApiError(apiException)
                }
                ExceptionReporter.reportException(Exception("register error " + index + ": " + apiException.displayMessage))
            }

            override fun onSuccess(vmAccessKey: VmAccessKey?) {
                if (vmAccessKey != null) {
                    vmAccessKey.accessKey?.let {
                        val user = App.user()
                        user.withAccessKey(it)
                        user.remember()
                    }
                }
                // Even without an access key the flow continues to loadConfig(true), so a failed
                // key still reaches routing as a fresh registration.
                if (vmAccessKey?.accessKey == null) {
                    logRegistError()
                }
                Logger.log("登录状态==" + App.user().accessKey + "==" + vmAccessKey?.accessKey)
                loadConfig(true)
            }
        })
    }

    /**
     * state is true after a new registration and false when a key was already stored; it is passed
     * unchanged to loadVideoRecord and then used as the routing status.
     */
    private fun loadConfig(state: Boolean) {
        UserApi.fetchConfig().subscribe(object : BaseObserver<VmConf?>(getDisposables()) {
            // On error the ad SDK is still started and the chain goes on; the stored tfCheck flag
            // keeps its previous value.
            override fun onApiError(apiException: ApiException) {
                AdSdkManager.initSdk()
                loadVideoRecord(state)
            }

            override fun onSuccess(vmConf: VmConf?) {
                if (vmConf != null) {
                    vmConf.remember()
                }
                // The shenHe value from config becomes the tfCheck flag, which handleSplashLaunch
                // uses to skip the splash.
                val enabledInConfig = isEnabledInConfig(vmConf?.shenHe)
                Logger.log("配置选项==$enabledInConfig")
                val remb = App.configRemb()
                remb.setTfCheck(enabledInConfig)
                remb.remember()
                AdSdkManager.initSdk()
                loadVideoRecord(state)
            }
        })
    }

    private fun onOaidTimeout() {
        if (oaidReceived.compareAndSet(false, true)) {
            // Records that the wait ended by timeout rather than by a result.
            oaidTimedOut.set(true)
            EventReporter.reportAppClick("OaidLock", "500ms Timeout")
            checkPrivacyThen()
        }
    }

    private fun checkPrivacyThen() {
        CityLockManager.checkLockStatus { _, _, _, _ ->
            requestUiStatus()
        }
    }

    /**
     * History is stored and loaded only when present; success or failure, the chain always reaches
     * handleSplashLaunch.
     */
    fun loadVideoRecord(state: Boolean) {
        UserApi.fetchVideoHistory().subscribe(object : BaseObserver<VideoRecord?>(getDisposables()) {
            override fun onApiError(apiException: ApiException) {
                handleSplashLaunch(state)
            }

            override fun onSuccess(videoRecord: VideoRecord?) {
                videoRecord?.let { it.remember() }
                videoRecord?.let { DataManager.loadHistory(it) }
                handleSplashLaunch(state)
            }
        })
    }

    override fun shouldRemove(lat: Double, lon: Double, f: Boolean): Boolean {
        Logger.log("位置信息==$lat==$lon")
        // Only logs the position; no location is ever filtered out.
        return false
    }

    /**
     * Collects device info except on UI-enabled channels, then records the open, which leads into
     * login and config loading.
     */
    override fun applyAuditState(f: Boolean) {
        if (!ChannelChecker.isUiEnabledChannel()) {
            collectDeviceInfo(f)
        }
        recordAppOpen()
    }

    override fun reset() {
        fetchOaid()
    }

    override fun release() {
        LocationHelper.clearListeners()
    }

    @Synchronized
    override fun updateStatus(delay: Long, status: Boolean) {
        // Handler() binds to the looper of the calling thread, so the delayed routing runs on that
        // thread.
        Handler().postDelayed({
            goMainOrLogin(status)
        }, delay)
    }

    override fun startSplash() {
        Logger.log("审核状态== ChannelInit  isFirstOpen:", Preferences.isFirstOpen())
        // On first open only the permission hint is shown and the OAID step is not started here.
        if (Preferences.isFirstOpen()) {
            splashView?.showPermissionHit()
        } else {
            Logger.log("审核状态== ChannelInit  请求审核参数")
            fetchOaid()
        }
    }

    fun goMainOrLogin(status: Boolean) {
        // A true status (a new registration), a missing user id or an anonymous user goes to
        // login; only a known, non-anonymous user goes to the main game.
        if (status || StringUtil2.isEmpty(App.user().userId) || App.isAnonymous()) {
            splashView?.goLogin(false)
        } else {
            splashView?.goMainGame()
        }
    }
}
