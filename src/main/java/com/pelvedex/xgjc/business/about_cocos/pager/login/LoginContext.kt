/*
 * Connects the login screen's lifecycle to a WechatLoginPager presenter. The constructor registers
 * for lifecycle events and builds one CompositeDisposable, which the LoginApiClient shares and the
 * presenter receives in attachView. The activity's actions are forwarded as presenter calls,
 * resume hides the presenter's loading, and destroy clears the subscriptions and unregisters.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.login

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.android.base.helper.ToastHelper
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

class LoginContext(private val lifecycle: Lifecycle) : LifecycleObserver {
    private var disposables: CompositeDisposable? = null
    private val requestHolder: LoginApiClient
    private var presenter: ALogin

    init {
        lifecycle.addObserver(this)
        disposables = CompositeDisposable()
        requestHolder = LoginApiClient(disposables!!)
        presenter = WechatLoginPager()
    }

    fun showLoginFailure() {
        ToastHelper.show(BaseApp.instance().getString(R.string.login_toast2))
        presenter.onLoginClick()
    }

    fun onLoginSuccess() {
        presenter.onSkipClick()
    }


    fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    fun attachView(iLoginView: ILoginView) {
        // After destroy, disposables is null, so a late attachView leaves the presenter without
        // init.
        if (disposables != null)
            presenter.init(iLoginView, disposables!!, requestHolder)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        // Clearing disposes every subscription added to the shared container, then the field is
        // dropped.
        disposables!!.clear()
        disposables = null
        this.presenter.unregisterWx()
        Logger.log("【登陆】=", "destory")
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        presenter.hideLoginLoading()
        Logger.log("【登陆】=", "resume")
    }

}
