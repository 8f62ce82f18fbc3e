/*
 * Turns the login network calls into Boolean callbacks for ALogin. checkAccessKey sends the WeChat
 * code to bindWechatLogin, and AccessKeyObserver saves any returned access key on the app user.
 * bindInvite sends the invite code, and InviteBindObserver stores the reward amount. Both
 * observers use the CompositeDisposable given to the constructor.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.login

import android.text.TextUtils

import com.android.base.callback.Callback2
import com.android.base.helper.Pref
import com.android.base.helper.ToastHelper
import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.ad.util.AnalyticsManager
import com.pelvedex.xgjc.network.api.AppApi
import com.pelvedex.xgjc.network.api.MasterApi
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.network.observer.BaseObserver
import com.pelvedex.xgjc.network.observer.EmptyObserver
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmAccessKey
import com.pelvedex.xgjc.net.beans.BindResult
import com.rnxun.wyjc.R
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.disposables.CompositeDisposable

import com.pelvedex.xgjc.core.channel.sendTag

class LoginApiClient(disposables: CompositeDisposable) {

    private var disposables: CompositeDisposable = disposables

    fun checkAccessKey(wxCode: String?, dCall: Callback2<Boolean>) {
        UserApi2.bindWechatLogin(wxCode).subscribe(AccessKeyObserver(dCall, wxCode, disposables))
    }

    fun bindInvite(inviteCode: String?, dCall: Callback2<Boolean>) {
        MasterApi.bindMaster(inviteCode).subscribe(InviteBindObserver(dCall, disposables))
    }

    fun pullInnerOld(){
        // A fire-and-forget report; its result goes to an EmptyObserver and is not tracked by
        // disposables.
        AppApi.report("INNER_OLD_PULL","com.rnxun.wyjc").subscribe(EmptyObserver())
    }

    class InviteBindObserver(
        private val dCall: Callback2<Boolean>,
        disposables: CompositeDisposable,
    ) : BaseObserver<BindResult?>(disposables) {

        /**
         * Reports true for any successful response, even when data is null or its success flag is
         * false; only an API error yields false.
         */
        override fun onSuccess(data: BindResult?) {
            data?.let {
                if (it.success) {
                    // The amount is kept in preferences only when the bind succeeded.
                    Pref.edit().putInt("invite_amount", it.amount).apply()
                    ToastHelper.show(R.string.invide_sucess)
                }
            }
            dCall.back(true)
        }

        override fun onApiError(e: ApiException) {
            dCall.back(false)
            CrashReport.postCatchedException(RuntimeException("绑定师傅失败${e.message}"))
        }
    }

    /**
     * accessKey 校验监听
     */
    class AccessKeyObserver(
        private val dCall: Callback2<Boolean>,
        private val wxCode: String?,
        disposables: CompositeDisposable,
    ) : BaseObserver<VmAccessKey?>(disposables) {

        override fun onSuccess(data: VmAccessKey?) {
            // A null body fails without changing the stored user.
            if (data == null) {
                dCall.back(false)
                return
            }
            // A key that is present but empty is still saved to the user while success is false; a
            // null key skips saving entirely.
            val success = !TextUtils.isEmpty(data.accessKey)
            data.accessKey?.let {
                val user = App.user()
                user.withWxCode(wxCode)
                user.withAccessKey(it)
                user.withNewUser(data.isRegistered)
                user.remember()
            }

            // Runs for every non-null response, before the caller is told the result.
            AdSdkManager.refreshUserProperty()

            // This is posted even on failure, under the name the main screen waits for.
            sendTag("EVENT_LOGIN_SUCCESS")

            dCall.back(success)

            // Registration analytics runs after the callback, so it follows whatever step the
            // callback has already started.
            if (data.isRegistered) {
                AnalyticsManager.report2("register", 3)
            }

        }

        override fun onApiError(e: ApiException) {
            // The base handling runs before the caller hears false.
            super.onApiError(e)
            dCall.back(false)
        }
    }
}
