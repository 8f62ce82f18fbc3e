package com.pelvedex.xgjc.ui.withdraw

import android.app.Activity
import android.view.View
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.about_cocos.pager.login.LoginApiClient
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.network.api.MasterApi
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.ui.main.MainPageRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast

/** Test helper: users set up through the app's own sign-in, bind and withdraw calls; taps past the click guard; popups and toasts. */
object SignIn {
    /** Signs in with WeChat [code] as the login screen does (LoginApiClient). */
    fun wechat(code: String): Boolean {
        var ok: Boolean? = null
        LoginApiClient(CompositeDisposable()).checkAccessKey(code) { ok = it }
        return AppRun.idle { ok != null } && ok == true
    }

    /** Logs out and registers a device guest as the splash does (UserApi2.register). */
    fun guest(): Boolean {
        App.logout()
        var done = false
        UserApi2.register().subscribe { App.user().withAccessKey(it.accessKey!!).remember(); done = true }
        return AppRun.idle { done }
    }

    /** Gives the signed-in user the new-user red bag and withdraws at 1% once (the app's repositories). */
    fun withdrawOnce() = runBlocking {
        MainPageRepository().fetchInitRedBag()
        WithdrawPageMRepository().withdraw(1)
    }

    /** Signs in a master and [n] friends bound to its code, the first [valid] of them valid by a first withdraw; ends signed in as the master, answering its id. */
    fun team(n: Int, valid: Int): String {
        wechat("wx-master")
        val id = App.userId()
        repeat(n) { i ->
            wechat("wx-friend$i")
            var bound = false
            MasterApi.bindMaster(id).subscribe { bound = it.success }
            AppRun.idle { bound }
            if (i < valid) withdrawOnce()
        }
        wechat("wx-master")
        return id
    }

    /** Clicks [v] past the app's process-wide 400 ms click guard, whose last time outlives each test's clock. */
    fun tap(v: View) {
        AppRun.clearClickGuard()
        ShadowToast.reset()
        v.performClick()
    }

    fun toast(text: String) = AppRun.idle { ShadowToast.getTextOfLatestToast() == text }

    /** The popup showing on [a] with layout [layout], if any. */
    fun popup(a: Activity, layout: Int): PopupDialog? =
        a.fragmentManager.fragments.filterIsInstance<PopupDialog>().lastOrNull { it.isAdded && it.getLayoutId() == layout }

    /** Waits for popup [layout] on [a] and answers its view. */
    fun popupView(a: Activity, layout: Int): View {
        AppRun.idle { popup(a, layout)?.view != null }
        return popup(a, layout)!!.view!!
    }
}
