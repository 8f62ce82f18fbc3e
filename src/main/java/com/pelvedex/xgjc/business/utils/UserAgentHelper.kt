/*
 * Caches the WebView user-agent string for the app. Only the main process reads it. A first read
 * on the main thread fills the cache directly, while a read on another thread posts the WebView
 * creation to the main thread and returns whatever is cached at that moment.
 */
package com.pelvedex.xgjc.business.utils

import android.annotation.SuppressLint
import android.webkit.WebView
import com.android.base.application.BaseApp
import com.android.base.helper.NotificationHelper
import com.android.base.util.StringUtil2
import com.pelvedex.xgjc.business.data.AppInit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 缓存ua
 */
object UserAgentHelper {

    private var userAgent: String? = null

    @SuppressLint("CheckResult")
    fun getUserAgent(): String? {
        // Any process whose name differs from the package name gets an empty string and never
        // creates a WebView.
        if (BaseApp.instance().applicationInfo.packageName != AppInit.getProcessName(BaseApp.instance())) {
            return ""
        }
        if (StringUtil2.isEmpty(userAgent)) {
            // The WebView is built here only on the main thread, and off it the work is posted
            // there, since WebView is a UI-thread class.
            if (NotificationHelper.isMainThread()) {
                try {
                    userAgent = WebView(BaseApp.instance()).settings.userAgentString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // The value from this branch arrives later. This call returns the cache as it
                // stands, and only later calls see the filled value.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        try {
                            userAgent = WebView(BaseApp.instance()).settings.userAgentString
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            }
        }
        return userAgent
    }
}
