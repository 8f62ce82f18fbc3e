/*
 * Hosts the splash screen as the SplashView of a ConfigContext bound to this activity's lifecycle,
 * and hands that context the outcome of each step. The activity asks for phone-state, location and
 * storage permissions, either retrying a limited number of times or prompting at most once every
 * few days. It then tells ConfigContext whether audit mode applies, based on phone-state access.
 * It also shows the first-open privacy prompt and the splash ad, then opens login or the main page
 * and finishes itself. Event-bus strings are received between initData and onDestroy, and
 * permission and activity results are forwarded to PermissionUtils.
 */
package com.pelvedex.xgjc.business.about_cocos.pager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.android.base.helper.DayBucketHelper
import com.android.base.helper.Logger
import com.android.base.helper.NotificationHelper
import com.android.base.helper.Pref
import com.android.base.helper.ToastHelper
import com.android.base.permission.PermissionHelper
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.about_cocos.pager.initialize.ConfigContext
import com.pelvedex.xgjc.business.about_cocos.pager.initialize.SplashView
import com.pelvedex.xgjc.business.about_cocos.pager.login.LoginActivity
import com.pelvedex.xgjc.callback.ActionCallback
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.ad.popup.SplashAdLoader
import com.pelvedex.xgjc.agreement.AgreementUrls
import com.pelvedex.xgjc.agreement.EventBusUtil
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.agreement.PermissionUtils
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.pelvedex.xgjc.ui.MainPageActivity
import com.rnxun.wyjc.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能: 闪屏页
 */
class SplashActivity : BaseAdaptActivity(), SplashView {
    /**
     * Time of the last back press in ms; 0 until the first press.
     */
    private var lastBackPressTime = 0L

    private var splashContainer: FrameLayout? = null


    /**
     * Latches to true on the first http_time_out event and stays true for the rest of the
     * activity's life.
     */
    private var httpTimedOut = false

    /**
     * Counts permission results in requestPermissions and caps its retries; it is never reset, so
     * the cap covers the whole activity.
     */
    var times = 0

    override fun getLayoutId(): Int {
        return R.layout.layout_splash
    }

    override fun shouldCheckLauncher(): Boolean {
        return true
    }

    override fun shouldReinitialize(): Boolean {
        return false
    }

    var configContext: ConfigContext? = null


    override fun initData() {
        EventBusUtil.register(this)
        findViewById<View>(R.id.layout_splash_root)
        splashContainer = findViewById(R.id.layout_splash_container)
        // The view is attached right after construction, so the SplashView callbacks are in place
        // before the context is used.
        configContext =
            ConfigContext(lifecycle).apply {
                attachView(this@SplashActivity)
            }
    }

    /** 请求权限.  */
    @SuppressLint("CheckResult")
    override fun applyForPermission(force: Boolean) {
        // force selects the retrying path; otherwise prompts are throttled by the day last stored
        // under check_permission.
        if (!force) {
            requestPermissionsWithRetry()
        } else {
            requestPermissions()
        }
        // Reported on every call, whatever the permission outcome, as on or off from the current
        // notification setting.
        EventReporter.reportAppStatus(
            "通知开启状态", if (NotificationHelper.isEnabled()) {
                "开"
            } else {
                "关"
            }
        )
    }

    @SuppressLint("CheckResult")
    private fun requestPermissions() {
        val day = DayBucketHelper.getInstance().currentDay()
        val requester = PermissionHelper(this)
        val read = requester.isGranted(Manifest.permission.READ_PHONE_STATE)
        val location = requester.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val storage = requester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With all three already granted there is no prompt, and audit mode is switched on
        // directly.
        if (read && location && storage) {
            afterPermissionGranted()
        } else {
            requester.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { aBoolean: Boolean? ->
                Logger.log("applyPermissionForce result", aBoolean)
                // A denial triggers a new request while times is below 2, and times grows after
                // each result. Denials seen at 0 and 1 re-prompt, while one seen at 2 or later
                // stops, records today under check_permission and sets audit mode from phone-state
                // access alone.
                if (aBoolean == false) {
                    if (times < 2) {
                        requestPermissions()
                    } else {
                        Pref.edit().putInt("check_permission", day).apply()

                        // 默认设置审核模式
                        configContext?.setAuditEnabled(requester.isGranted(Manifest.permission.READ_PHONE_STATE))
                    }
                } else {
                    // On acceptance, audit mode still follows phone-state access only, not
                    // location or storage.
                    configContext?.setAuditEnabled(requester.isGranted(Manifest.permission.READ_PHONE_STATE))
                }
                times++
            }
        }
    }

    fun afterPermissionGranted() {
        configContext?.setAuditEnabled(true)
    }

    @SuppressLint("CheckResult")
    private fun requestPermissionsWithRetry() {
        val day = DayBucketHelper.getInstance().currentDay()
        val requester = PermissionHelper(this)
        val read = requester.isGranted(Manifest.permission.READ_PHONE_STATE)
        val location = requester.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val storage = requester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (read && location && storage) {
            afterPermissionGranted()
        } else {
            val lastTime = Pref.getInt("check_permission")
            // Prompts only when more than two days have passed since the last recorded denial.
            // After a denial on day 10, day 12 (difference 2) shows no prompt and day 13
            // (difference 3) prompts again.
            if (day - lastTime > 2) {
                Logger.log("权限==1")
                requester.request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { aBoolean: Boolean? ->
                    Logger.log("权限==2")
                    // !! throws if the result is null. A denial records today, so the throttle
                    // window starts again.
                    if (!aBoolean!!) {
                        Pref.edit().putInt("check_permission", day).apply()
                    }

                    // 默认设置审核模式
                    configContext?.setAuditEnabled(requester.isGranted(Manifest.permission.READ_PHONE_STATE))
                }
            } else {
                // 默认设置审核模式
                configContext?.setAuditEnabled(requester.isGranted(Manifest.permission.READ_PHONE_STATE))
            }
        }
    }


    override fun showPermissionHit() {
        // Each dialog button opens a document in BrowserActivity, also passing a bundled asset
        // page path, and reports which was chosen. The trailing lambda runs proceedToNext, which
        // resets audit state.
        PopupDialogs.showFirstOpenPop(this, object : PopupDialogs.ProtocolCallback {
            override fun onOk() {
                BrowserActivity.launch(
                    this@SplashActivity,
                    AgreementUrls.getPrivacyUrl(),
                    "隐私政策",
                    "file:android_asset/local_privacy.html"
                )
                EventReporter.reportAppClick("首次打开提示", "隐私政策")
            }

            override fun onCancel() {
                BrowserActivity.launch(
                    this@SplashActivity,
                    AgreementUrls.getAgreementUrl(),
                    "用户协议",
                    "file:android_asset/local_agreement.html"
                )
                EventReporter.reportAppClick("首次打开提示", "用户协议")
            }
        }) { proceedToNext(this) }
    }


    override fun showSplash(result: Boolean) {
        // The ad's stop callback and its error callback both end in updateStatus(0, result), so
        // the splash flow moves on whether the ad completes or fails.
        val loader = SplashAdLoader.create(
            this, "Splash", 0,
            splashContainer,
            AdSlotIds.defaultPosId,
            object: ActionCallback() {
                override fun onStop() {
                    configContext?.updateStatus(0, result)
                }

                override fun onStart() {}
            }
        )
        loader.setErrorCallback {
            onSplashAdResult(this, result, it)
        }
        loader.show()
    }

    /**
     * Login opens without checking status, and the splash finishes so back does not return here.
     */
    override fun goLogin(status: Boolean) {
        LoginActivity.launch(
            this
        )
        finish()
    }

    override fun goMainGame() {
        MainPageActivity.start(this)
        finish()
    }

    override fun onBackPressed() {
        tryFinish()
    }

    /**
     * try to double back press to exit
     */
    fun tryFinish() {
        val nowTime = System.currentTimeMillis()
        // Exits only when this press comes within DOUBLE_BACK_PERIOD of the previous one, and the
        // time is updated on every press. Presses at 5000 and 5800 exit (800 ≤ 1000), while 5000
        // and 6200 only show the toast again.
        if (nowTime - lastBackPressTime <= DOUBLE_BACK_PERIOD) {
            finish()
        } else {
            ToastHelper.show("再按一次返回退出应用")
        }
        lastBackPressTime = nowTime
    }

    /**
     * Leads to the same destination as goMainGame.
     */
    override fun goPlant() {
        goMainGame()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so the bus keeps no reference after
        // destruction.
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventArrive(event: String?) {
        // Other strings are ignored, and a repeated timeout returns early.
        if (event == "http_time_out") {
            if (httpTimedOut) {
                return
            }
            httpTimedOut = true
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so that PermissionUtils also sees these results.
        PermissionUtils.onActivityResult(
            this,
            requestCode,
            resultCode,
            data
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private fun proceedToNext(activity: SplashActivity) {
        // Acts only through the given activity's configContext, which is null-checked.
        activity.configContext?.resetAudit()
    }

    private fun onSplashAdResult(activity: SplashActivity, result: Boolean, message: String?) {
        // Reports the same updateStatus(0, result) as the ad's stop callback, so an ad error leads
        // to the same next step as a finished ad.
        activity.configContext?.updateStatus(0, result)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            launchSplash(context)
        }

        /** 显示闪屏页.  */
        fun launchSplash(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }

        const val DOUBLE_BACK_PERIOD = 1000L
    }
}
