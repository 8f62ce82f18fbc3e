/*
 * Hosts the main screen and, in initData, wires app-wide events, session refresh and delayed
 * permission prompting. A 401 event opens a re-login dialog once, and a login-success event reruns
 * initLogin. initLogin refreshes the profile into viewModel.userFlow, uploads location at most
 * once per day bucket and reports a login event. On some channels outside a city lock, permissions
 * are requested after 30 seconds, and a decline is remembered in Pref. On the main page fragment,
 * back needs two presses within one second to close every activity.
 */
package com.pelvedex.xgjc.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.android.base.helper.DayBucketHelper
import com.android.base.helper.Logger
import com.android.base.helper.Pref
import com.android.base.helper.ToastHelper
import com.android.base.net.exception.ApiException
import com.android.base.permission.PermissionHelper
import com.android.base.util.StringUtil2
import com.meltezo.adsdkgroup.AdManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmResultBoolean
import com.pelvedex.xgjc.business.remote.model.VmUserInfo
import com.pelvedex.xgjc.business.utils.ActivityStack
import com.pelvedex.xgjc.business.utils.ExceptionReporter
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.ad.util.AnalyticsManager
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.network.observer.BaseObserver
import com.pelvedex.xgjc.ui.main.MainPageMViewModel
import com.pelvedex.xgjc.ui.main.MainPagePageFragment
import com.rnxun.wyjc.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import startup.sdk.init.StartupInitializer

/*
 *主页
 */
class MainPageActivity : BaseAdaptActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, MainPageActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Receives the refreshed user through userFlow from syncUserInfo.
     */
    private val viewModel: MainPageMViewModel by viewModels()

    /**
     * Stops repeated 401 events from stacking dialogs. It is reset only when the user accepts the
     * re-login.
     */
    private var permissionDialogShown = false
    private fun scheduleDelayedCheck() {
        // 检查渠道和城市限制
        val needCheck = (ChannelChecker.isKsChannel() || ChannelChecker.isBaiduChannel() || ChannelChecker.isOppoChannel())
                && !CityLockManager.cityLimited

        if (needCheck) {
            // Launched in lifecycleScope, so the wait and the check are cancelled if the activity
            // is destroyed within the 30 seconds.
            lifecycleScope.launch {
                delay(30000)
                checkPermissions()
            }
        }
    }

    /**
     * Runs at start when an access key exists, and again on each login-success event that finds a
     * key.
     */
    private fun initLogin() {
        syncUserInfo()
        reportDailyActive()
        AnalyticsManager.report2("login", 8)
    }

    private fun showDeviceLimitDialog() {
        if (permissionDialogShown) return
        // The callback logs out, which also finishes this activity, then clears the flag so a
        // later 401 can show the dialog again.
        PopupDialogs.showReloginPop(
            this,
            call = {
                logout()
                permissionDialogShown = false
                EventReporter.reportAppClick("设备限制", "重新登录")
            }
        )
        EventReporter.reportPageView("设备限制")
        // Set after showing, so any 401 that arrives while the dialog is open is dropped.
        permissionDialogShown = true
    }

    override fun initData() {
        Logger.log("监测数据==" + StringUtil2.isNotEmpty(App.user().accessKey))
        // 监听401设备限制事件
        EventBus.observe(this, arrayOf("event_401")) {
            showDeviceLimitDialog()
        }
        EventBus.observe(this, arrayOf("EVENT_LOGIN_SUCCESS")) {
            if (StringUtil2.isNotEmpty(App.user().accessKey)) {
                initLogin()
            }
        }
        // The navigation bar is hidden only when one exists and sits at the bottom.
        if (ImmersionBar.hasNavigationBar(this) && ImmersionBar.isNavigationAtBottom(this)) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }

        AnalyticsManager.report2("login", 8)
        initViews()
        // Covers a start with a session already present. A fresh login arrives instead through the
        // EVENT_LOGIN_SUCCESS observer registered above.
        if (StringUtil2.isNotEmpty(App.user().accessKey)) initLogin()
        StartupInitializer.initialize()
        // 延迟30秒执行权限检查任务
        scheduleDelayedCheck()
    }

    private fun syncUserInfo() {
        UserApi2.fetchUserInfo()
            .subscribe(object : BaseObserver<VmUserInfo>(disposable) {
                override fun onSuccess(info: VmUserInfo?) {
                    // A null profile or a missing token ends the update. Otherwise the current
                    // token is kept, the profile fields are replaced, and App.user() is published
                    // to userFlow.
                    info ?: return
                    val token = App.user().accessKey ?: return
                    App.user().setSession(token, info.mobile, info.photoUrl, info.nickName, info.createTime, info.isRestricted)
                    viewModel.userFlow.value = App.user()
                }
            })
    }

    private fun reportDailyActive() {
        val now = DayBucketHelper.getInstance().currentDay()
        // The day is stored before any request, so a failed upload is not retried that day. A
        // latitude of exactly 0.0 skips the upload but still uses up the day.
        if (StringUtil2.isNotEmpty(App.user().accessKey) && now != Pref.getInt("lbs_dayOfYear")) {
            Pref.edit().putInt("lbs_dayOfYear", now).apply()
            if (App.configRemb().lat != 0.0)
                UserApi2.uploadLocation(App.configRemb().lat, App.configRemb().lon)
                    .subscribe(object : BaseObserver<VmResultBoolean>(disposable) {
                        // Both the result and API errors are ignored.
                        override fun onSuccess(vrb: VmResultBoolean?) = Unit
                        override fun onApiError(apiException: ApiException) = Unit
                    })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }

    private fun checkPermissions() {
        val now = DayBucketHelper.getInstance().currentDay()
        val pmsHelper = PermissionHelper(this)
        val phoneStatesGranted = pmsHelper.isGranted(*arrayOf(Manifest.permission.READ_PHONE_STATE))
        val permissionsGranted = pmsHelper.isGranted(*arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        val pmsGranted2 = pmsHelper.isGranted(*arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // A request is made only if one of the three permissions is missing and more than one day
        // bucket has passed since the last decline. For example, a decline stored at 100 blocks
        // 100 and 101, and at 102 the gap of 2 allows a new request.
        if ((!phoneStatesGranted || !permissionsGranted || !pmsGranted2) && now - Pref.getInt("check_permission") > 1) {
            Logger.log("权限==1")
            pmsHelper.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ).subscribe { granted ->
                Logger.log("权限==2")
                // Only a refusal is stored, so after a grant the stored day is left unchanged.
                if (!granted) {
                    Pref.edit().putInt("check_permission", now).apply()
                }
            }
        }
    }

    private fun initViews() {
    }

    fun <F : Fragment> getFragment(activity: AppCompatActivity, fragClass: Class<F>): F? {
        try {
            // Looks only at the first top-level fragment. If there is none, casting null to
            // NavHostFragment throws, and the outer catch reports the error and returns null.
            val navHostFragment = activity.supportFragmentManager.fragments.firstOrNull() as NavHostFragment
            val childFragments = navHostFragment.childFragmentManager.fragments
            childFragments.forEach { item ->
                try {
                    // Matches fragClass itself or any subclass, and returns the first child that
                    // matches.
                    if (fragClass.isAssignableFrom(item::class.java)) {
                        return item as F
                    }
                } catch (e: Exception) {
                    ExceptionReporter.reportException(Exception("item findFragmentError", e))
                }
            }
            return null
        } catch (e: Exception) {
            Log.e("TAG", "getFragment: ", e)
            ExceptionReporter.reportException(Exception("findFragmentError", e))
        }
        return null
    }

    fun logout() {
        App.logout()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // If the main page fragment is present, back goes through the two-press exit. Otherwise
        // normal back handling applies.
        val analyFragment = getFragment(this, MainPagePageFragment::class.java)
        if (analyFragment != null) {
            tryFinish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Failures in removal or App.finish are only printed and do not stop destruction.
        try {
            ActivityStack.instance.remove(this)/*从堆栈里移除该Activity*/
            App.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // AdManager is notified of the resume only on channels where isUiEnabledChannel is false.
        if (!ChannelChecker.isUiEnabledChannel()) {
            AdManager.getInstance().onAppResume()
        }

    }

    /**
     * Starts at zero, so the first back press always shows the toast, because the gap exceeds 1000
     * ms.
     */
    private var lastBackPressTime = 0L

    fun tryFinish() {
        val currentTime = System.currentTimeMillis()
        // 两次返回间隔不超过1秒则退出应用，否则提示
        if (currentTime - lastBackPressTime > 1000) {
            ToastHelper.show("再按一次返回退出应用")
        } else {
            ActivityStack.finishAll()
        }

        // Updated in both branches, so each press starts a new window. Presses at t, t+1500 and
        // t+2200 ms give a toast, a toast, and then the exit.
        lastBackPressTime = currentTime
    }


}
