/*
 * A concrete login variant whose click either skips WeChat or starts WeChat auth, depending on
 * ChannelChecker.isUiEnabled. In the skip case it opens the main screen at once and only logs a
 * missing access key. Otherwise startWxAuth begins the flow that comes back through onWxCode into
 * checkAccessKey.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.login

import android.content.Intent

import com.android.base.util.StringUtil2
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.business.application.App

import external.sdk.core.SdkState

class WechatLoginPager : ALogin() {

    override fun initView() {

    }

    /**
     * 点击登录
     */
    override fun onLoginClick() {
        if (loginRunning) {
            return
        }
        loginRunning = true
        if (ChannelChecker.isUiEnabled()) {
            loginView?.goMain()
            // A missing access key is only reported; it does not stop the navigation above.
            if(StringUtil2.isEmpty(App.user().accessKey)){
                logError("checking")
            }

            EventReporter.reportAppClick("登录", "游客登陆")
        } else {
            startWxAuth()

            EventReporter.reportAppClick("登录", "微信登录")
        }
    }

    override fun onSkipClick() {
        // Skipping always opens the main screen and only logs when no access key is stored.
        if(StringUtil2.isEmpty(App.user().accessKey)){
            logError("skip")
        }
        loginView?.goMain()

        EventReporter.reportAppClick("登录", "跳过")
    }

    override fun unregisterWx() {
        super.unregisterWx()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onWxCode(wxCode: String?) {
        // SdkState is updated before the access key check starts.
        SdkState.update("")
        checkAccessKey(wxCode)
    }
}
