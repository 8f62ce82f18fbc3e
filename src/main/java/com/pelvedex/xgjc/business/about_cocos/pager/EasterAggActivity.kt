/*
 * Provides a hidden debug screen that shows account, channel, location, ad and device details, and
 * lets a tester switch the API environment and two log outputs. initData binds every view, wires
 * the listeners and then calls refreshDebugInfo, which must run after binding because it
 * dereferences vSysInfo with !!. Choosing an environment saves it and restarts the app from the
 * splash screen. The log switches take effect at once and are stored for later sessions. The
 * companion opens the screen after a two-step double-tap gesture whose timing lives in shared
 * companion state.
 */
package com.pelvedex.xgjc.business.about_cocos.pager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.android.base.helper.ClipboardHelper
import com.android.base.helper.Pref
import com.android.base.helper.ToastHelper
import com.android.base.net.NetEnv
import com.meltezo.adsdkgroup.log.AdLogConfig
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.ActivityStack
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.common.ui.touch.DoubleTapListener
import com.rnxun.wyjc.R

class EasterAggActivity : BaseAdaptActivity(), View.OnClickListener {
    var vProduction: TextView? = null
    var vStaging: TextView? = null
    var vTest: TextView? = null
    var vDev: TextView? = null
    var vPhone: TextView? = null
    var vWechatId: TextView? = null
    var vMarket: TextView? = null
    var vLbs: TextView? = null
    var vAccessKey: TextView? = null
    var vGameSource: TextView? = null
    /**
     * Unlike the other view fields, which are written through safe calls, this one is dereferenced
     * with !! in refreshDebugInfo, so it must be bound first.
     */
    private var vSysInfo: TextView? = null

    override fun getLayoutId() = R.layout.easter_agg

    private fun refreshDebugInfo() {
        // trimIndent drops the blank first and last lines and the common indentation, so each
        // status line starts flush left.
        vPhone?.text =
            ("\n            送审:${!Pref.getBoolean("ui_status", false)}" +
                "\n            OV渠道送审:${ChannelChecker.isPolicyChannel() && ChannelChecker.isUiAllowed()}" +
                "\n            渠道号${App.configRemb().channel}" +
                "\n            应用宝本地提审状态=${ChannelChecker.isUiEnabled()}" +
                "\n            ").trimIndent()
        vWechatId?.text = "WxCode：${App.user().wxCode}"
        vAccessKey?.text = "AccessKey：${App.user().accessKey}"
        vLbs?.text =
            "${if (App.isRestrict()) "受限区" else "非受限区"}   " +
                "Lat:${App.configRemb().lat}" +
                "    Lon:${App.configRemb().lon}"
        vMarket?.text =
            "OAID:" + Pref.getString("oaid", "") +
                "\n渠道号：${App.configRemb().oldChannel}" +
                " 更新后渠道：${App.configRemb().channel}"
        vSysInfo!!.text =
            "设备信息：${App.configRemb()}" + "\n\n" +
                """
    广告配置：${VmConf.getShared().androidAdIds}
    实际加载广告id：${AdSdkManager.describeAppIds()}
    """.trimIndent()  + "\n\n"

        // Only one view is marked; any value other than test, dev or staging highlights the
        // production view.
        when (NetEnv.getEnv()) {
            "test" -> vTest?.isSelected = true
            "dev" -> vDev?.isSelected = true
            "staging" -> vStaging?.isSelected = true
            else -> vProduction?.isSelected = true
        }
    }


    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun initData() {
        vProduction = findView(R.id.easter_agg_production)
        vStaging = findView(R.id.easter_agg_staging)
        vTest = findView(R.id.easter_agg_test)
        vDev = findView(R.id.easter_agg_dev)
        vPhone = findView(R.id.easter_agg_phone)
        vWechatId = findView(R.id.easter_agg_wechatId)
        vMarket = findView(R.id.easter_agg_market)
        vLbs = findView(R.id.easter_agg_lbs)
        vAccessKey = findView(R.id.easter_agg_access_key)
        vGameSource = findView(R.id.easter_agg_game_source)
        var logSwitch = findView<Switch>(R.id.log_switch)
        var appLogSwitch = findView<Switch>(R.id.app_log_switch)
        vSysInfo = findView(R.id.tv_sys_info)
        findView<View>(R.id.bt_pop_test).setOnClickListener {
            PopTestActivity.start(this)
        }

        // Only these four views route to onClick; the other clickable views use their own lambdas.
        vProduction!!.setOnClickListener(this)
        vStaging!!.setOnClickListener(this)
        vTest!!.setOnClickListener(this)
        vDev!!.setOnClickListener(this)
        // Each tap copies the value read fresh at tap time, not the displayed text, and confirms
        // with a toast.
        vAccessKey!!.setOnClickListener {
            ClipboardHelper.copy(App.user().accessKey)
            ToastHelper.show("复制成功")
        }
        vWechatId!!.setOnClickListener {
            ClipboardHelper.copy(App.user().wxCode)
            ToastHelper.show("复制成功")
        }
        vGameSource!!.setOnClickListener {
            ClipboardHelper.copy(App.configRemb().deviceId)
            ToastHelper.show("复制成功")
        }
        // The switch starts from the stored flag, off when never set; each change applies the
        // setting at once and saves it with apply so later sessions can restore it.
        appLogSwitch.isChecked = Pref.getBoolean("isShowAppLog", false)
        appLogSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            App.setShowLog(isChecked)
            Pref.edit().putBoolean("isShowAppLog", isChecked).apply()
        }
        logSwitch.isChecked = Pref.getBoolean("isShowAdLog", false)
        logSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AdLogConfig.logEnabled = isChecked
            Pref.edit().putBoolean("isShowAdLog", isChecked).apply()
        }
        refreshDebugInfo()
    }

    override fun onClick(v: View) {
        // Dev returns before anything is written, so tapping it leaves the stored environment and
        // the session untouched.
        val apiEnv: String? = when (v.id) {
            R.id.easter_agg_production -> "production"
            R.id.easter_agg_staging -> "staging"
            R.id.easter_agg_test -> "test"
            R.id.easter_agg_dev -> return
            else -> null
        }
        // commit writes synchronously and reports success. Only after the new environment is saved
        // does the code log out, finish every activity on the stack and relaunch the splash
        // screen.
        if (Pref.edit().putString("apiEnv", apiEnv).commit()) {
            App.logout()
            ActivityStack.finishAll()
            SplashActivity.launchSplash(this)
        }
    }

    companion object {

        /**
         * setup test env
         */
        fun openEasterAgg(context: Context) {
            context.startActivity(Intent(context, EasterAggActivity::class.java))
        }

        /**
         * double tap
         */
        fun setupDoubleTapGuard(activity: Activity?, vTeamName: View, vDevicesCode: View) {
            // Step one of the gesture: a double tap here only records the time.
            vTeamName.setOnTouchListener(DoubleTapListener(object : DoubleTapListener.DoubleTapCallback {
                override fun onDoubleTap() {
                    lastTapTime = System.currentTimeMillis()
                }
            }))
            vDevicesCode.setOnTouchListener(DoubleTapListener(object : DoubleTapListener.DoubleTapCallback {
                override fun onDoubleTap() {
                    // Step two opens the screen only within 3000 ms of step one. With step one at
                    // 10000, step two at 12500 gives 2500 and opens, while 13000 gives 3000 and
                    // does not.
                    if (System.currentTimeMillis() - lastTapTime < 3000) {
                        if (null != activity) {
                            openEasterAgg(activity)
                        }
                    }
                }
            }))
        }

        /**
         * Shared by every guard set up through this companion. It stays 0 until step one happens,
         * so a lone step two compares against 0 and fails for any real clock time.
         */
        private var lastTapTime: Long = 0
    }
}
