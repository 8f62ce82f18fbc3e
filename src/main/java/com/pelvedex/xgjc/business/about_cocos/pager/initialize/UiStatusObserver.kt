/*
 * Handles the open-app response: it writes the pass status into both the caller's bundle and the
 * ui_status preference, then continues the splash chain through requestPermissionFlow.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.initialize

import android.os.Bundle
import com.android.base.helper.Pref
import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.business.remote.model.VmMj
import com.pelvedex.xgjc.network.observer.BaseObserver
import io.reactivex.disposables.CompositeDisposable

class UiStatusObserver internal constructor(private val bundle: Bundle, private val splash: SplashInitializer, disposables: CompositeDisposable?) : BaseObserver<VmMj?>(disposables) {
    public override fun onApiError(e: ApiException) {
        super.onApiError(e)
        bundle.putBoolean("status_ui_for_bundle", false)
        // On error, as with a null body, firstOpen is true except on the Ttfbzy channel.
        splash.requestPermissionFlow(!ChannelChecker.isTtfbzyChannel())
    }

    public override fun onSuccess(vmMj: VmMj?) {
        if (vmMj != null) {
            val pass: Boolean = vmMj.isAndroidPass
            if (pass) {
                bundle.putBoolean("status_ui_for_bundle", true)
                // commit() writes synchronously, so ui_status is stored before the permission flow
                // starts.
                Pref.edit().putBoolean("ui_status", true).commit()
            } else {
                Pref.edit().putBoolean("ui_status", false).commit()
                bundle.putBoolean("status_ui_for_bundle", false)
            }
            // The server's mustApply decides whether the permission request is treated as a first
            // open.
            splash.requestPermissionFlow(vmMj.mustApply)
        } else {
            splash.requestPermissionFlow(!ChannelChecker.isTtfbzyChannel())
        }
    }
}
