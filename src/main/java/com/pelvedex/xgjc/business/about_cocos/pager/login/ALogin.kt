/*
 * Runs the WeChat sign-in flow as a view model that also handles the WeChat SDK's events. init
 * must be called first: it stores the view, the disposables and the LoginApiClient, registers with
 * WXEntryActivity so onResp is delivered, schedules a clipboard read and calls the subclass's
 * initView. A subclass starts startWxAuth and receives the code through onWxCode, then passes it
 * to checkAccessKey. A valid key then chains fetchCocosInit, fetchVideoHistory and
 * bindInviteFromClipboard, which ends on loginView.goMain. The flags loginRunning and requesting
 * are shared across these steps, and resetLoginState clears both.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build

import com.android.base.application.BaseApp
import com.android.base.application.AppInfo
import com.android.base.helper.ClipboardHelper
import com.android.base.helper.Logger
import com.android.base.helper.ToastHelper
import com.android.base.helper.AppHelper
import com.android.base.util.StringUtil2
import com.android.base.net.exception.ApiException
import com.meltezo.adsdkgroup.HitReporter
import com.meltezo.adsdkgroup.hit.MidErType
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.data.AppInit
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.network.api.UserApi
import com.pelvedex.xgjc.network.observer.BaseObserver
import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import com.rnxun.wyjc.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.xy.wechat.wxapi.WXEntryActivity
import com.xy.wechat.wxapi.WxApiManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

abstract class ALogin : BaseViewModel(), IWXAPIEventHandler {

    protected var loginView: ILoginView? = null
    /**
     * Subclasses set this to ignore repeated login clicks; resetLoginState, hideLoginLoading and
     * the no-WeChat branch of startWxAuth clear it.
     */
    protected var loginRunning = false

    private var disposables: CompositeDisposable? = null
    private var apiClient: LoginApiClient? = null
    /**
     * True from checkAccessKey until resetLoginState, so a second check returns early and
     * hideLoginLoading keeps the spinner up during the request.
     */
    private var requesting = false
    /**
     * Clipboard text captured one second after init, and it may be null; bindInviteFromClipboard
     * reads the clipboard again only when this is null.
     */
    private var clipboardText: String? = null

    abstract fun onLoginClick()
    abstract fun onSkipClick()
    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    protected abstract fun initView()
    protected abstract fun onWxCode(code: String?)

    /**
     * 登录后检查 accessKey
     */
    fun checkAccessKey(wxCode: String?) {
        if(this.requesting){
            return
        }
        requesting = true
        // A null callback value counts as failure, like false; only success moves on to the Cocos
        // init chain, and any failure is reported with the user's details before the flags are
        // reset.
        apiClient?.checkAccessKey(wxCode) { success ->
            if (success == true) {
                fetchCocosInit()
            } else {
                logErrorWithUser(wxCode, "checking")
                resetLoginState()
            }
        }
    }

    /**
     * 延迟读取剪切板中的邀请码
     */
    @SuppressLint("CheckResult")
    private fun readClipboardLater() {
        // Observable.delay runs the read one second later on RxJava's computation scheduler, and
        // this subscription is not added to disposables.
        Observable.just(1).delay(1000L, TimeUnit.MILLISECONDS).subscribe {
            try {
                val masterCode = ClipboardHelper.read()
                Logger.log("【登陆抽象】=", "剪切板==$masterCode")
                // The pull report is sent only for non-empty text, but the text is stored in every
                // case, including null.
                if (!masterCode.isNullOrEmpty()) {
                    apiClient?.pullInnerOld()
                }
                clipboardText = masterCode
            } catch (e: Exception) {
            }
        }
    }

    override fun onResp(baseResp: BaseResp) {
        if (baseResp is SendAuth.Resp) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    val wxCode: String
                    // The code is used only when the returned state equals WxApiManager.authState;
                    // on a mismatch nothing is reset, so the loading state stays as it was.
                    if (WxApiManager.authState == baseResp.state) {
                        ToastHelper.show(BaseApp.instance().getString(R.string.login_toast2))
                        wxCode = baseResp.code
                        onWxCode(wxCode)
                    }
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    resetLoginState()
                    ToastHelper.show("取消登录")
                }
                else -> {
                    resetLoginState()
                    ToastHelper.show("登录失败")
                }
            }
        }
    }

    /**
     * 绑定师傅邀请码
     */
    fun bindInviteFromClipboard() {
        // A captured empty string is not null, so no fresh read happens and the flow goes straight
        // to goMain.
        val inviteCode = clipboardText ?: ClipboardHelper.read()
        if (StringUtil2.isNotEmpty(inviteCode)) {
            Logger.log("绑定师傅邀请码==$inviteCode")
            bindInviteCode(inviteCode)
        } else {
            resetLoginState()
            loginView?.goMain()
        }
    }

    private fun bindInviteCode(inviteCode: String) {
        // The flags are reset and the main screen opens whatever the outcome; the clipboard is
        // cleared only when the callback reports true.
        apiClient?.bindInvite(inviteCode) {
            resetLoginState()
            loginView?.goMain()
            if (it!!) {
                ClipboardHelper.clear()
            }
        }
    }

    /**
     * 初始化 Cocos
     */
    fun fetchCocosInit() {
        // Both success and API error continue to fetchVideoHistory, so a failed init does not stop
        // the login chain.
        UserApi.fetchCocosInit().subscribe(object : BaseObserver<CocosInit?>(this.disposables) {
            override fun onSuccess(data: CocosInit?) {
                data?.remember()
                data?.let { DataManager.applyCocosInit(it) }
                fetchVideoHistory()
            }

            override fun onApiError(e: ApiException) {
                fetchVideoHistory()
            }
        })
    }

    /**
     * 初始化历史
     */
    fun fetchVideoHistory() {
        // 初始化分类
        launchUI {
            // Categories load in a coroutine that is not awaited, so the history request below
            // starts without waiting for it.
            val categories = MainPageRepository().getVideoTypes()
            DataManager.mergeVideoTypes(categories)
        }
        // Either outcome moves on to invite binding, the last step before goMain.
        UserApi.fetchVideoHistory().subscribe(object : BaseObserver<VideoRecord?>(this.disposables) {
            override fun onSuccess(data: VideoRecord?) {
                data?.remember()
                data?.let { DataManager.loadHistory(it) }
                bindInviteFromClipboard()
            }

            override fun onApiError(e: ApiException) {
                bindInviteFromClipboard()
            }
        })
    }

    /**
     * 开始登录拉起授权
     */
    protected open fun startWxAuth() {
        // When WeChat is missing only loginRunning is cleared; no loading was shown, so nothing is
        // hidden.
        if (AppHelper.isWechatInstalled()) {
            loginView?.showLoading()
            WxApiManager.get().sendAuthRequest()
        } else {
            ToastHelper.show("未安装微信")
            loginRunning = false
        }
    }

    /**
     * 登录结束，恢复状态
     */
    protected fun resetLoginState() {
        loginView?.hideLoading()
        loginRunning = false
        requesting = false
    }

    open fun unregisterWx() {
        WXEntryActivity.remove(this)
    }

    /**
     * Leaves the spinner up while an access key check is running, so that flow hides it later
     * through resetLoginState.
     */
    fun hideLoginLoading() {
        this.loginRunning = false
        if (!this.requesting) {
            loginView?.hideLoading()
        }
    }

    override fun onReq(baseReq: BaseReq) {}

    /**
     * unregisterWx undoes the WXEntryActivity registration made here; apiClient stays null until
     * this runs, and calls on it are skipped until then.
     */
    fun init(loginView: ILoginView, disposables: CompositeDisposable, apiClient: LoginApiClient) {
        this.loginView = loginView
        this.disposables = disposables
        this.apiClient = apiClient
        WXEntryActivity.add(this)
        readClipboardLater()
        initView()
    }

    companion object {

        /**
         * Sends a mid-error event with empty account fields, the app name, the OS release, the
         * channel and the reason; sensors are initialised first.
         */
        fun logError(reason: String?){
            App.user()
            Logger.log("logWxError   $reason")
            val appEngName = AppInfo.strategy().appEngName()
            AppInit.initSensors()
            HitReporter.hitMidError(BaseApp.instance(), MidErType.NmError, appEngName, "", "", "", "1.0.1",
                Build.VERSION.RELEASE, App.configRemb().channel, "accesskey is null in visit model. $reason")
        }
        /**
         * Sends the same report as logError, but filled with the current user's access key, user
         * id and stored WeChat code.
         */
        fun logErrorWithUser(wxCode: String?, reason: String?){
            val user = App.user()
            Logger.log("logWxError $wxCode   $reason")
            val appEngName = AppInfo.strategy().appEngName()
            AppInit.initSensors()
            HitReporter.hitMidError(BaseApp.instance(), MidErType.NmError, appEngName, user.accessKey, user.userId, user.wxCode, "1.0.1",
                Build.VERSION.RELEASE, App.configRemb().channel, "accesskey is null in visit model. $reason")
        }

    }

}
