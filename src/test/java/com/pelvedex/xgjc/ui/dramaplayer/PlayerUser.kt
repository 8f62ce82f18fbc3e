package com.pelvedex.xgjc.ui.dramaplayer

import android.view.View
import android.app.Activity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.ad.popup.VideoAdLoader
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.drama.DramaSdkHolder
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.network.api.UserApi2
import org.robolectric.RuntimeEnvironment

/** Test setup through the app's own start steps: a registered device user (bp/user/register), the city check, the drama SDK started. */
object PlayerUser {
    fun start() {
        AppRun.start()
        // A fresh process: no click or rewarded video just before (both are kept in statics across tests).
        Class.forName("com.pelvedex.xgjc.business.utils.ClickUtilsKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        VideoAdLoader.lastShowTime = 0
        var key: String? = null
        UserApi2.register().subscribe { key = it.accessKey }
        AppRun.idle { key != null }
        App.user().withAccessKey(key!!).remember()
        var checked = false
        CityLockManager.checkLockStatus { _, _, _, _ -> checked = true }
        AppRun.idle { checked }
        DramaSdkHolder.init(RuntimeEnvironment.getApplication())
        AppRun.idle { DPSdk.isInitSuccess() }
    }

    /** The SDK's catalogue as the drama tab asks for it. */
    fun dramas(): List<DPDrama> {
        var list: List<DPDrama>? = null
        DPSdk.factory().requestAllDrama(1, 20, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama>?, extra: MutableMap<String, Any>?) { list = dataList }
            override fun onError(code: Int, msg: String?) {}
        })
        AppRun.idle { list != null }
        return list!!
    }

    /** The popup last shown on [activity], if still up. */
    fun popup(activity: Activity): PopupDialog? =
        activity.fragmentManager.fragments.filterIsInstance<PopupDialog>().lastOrNull { it.isAdded && it.view != null }

    fun click(popup: PopupDialog, id: Int) {
        AppRun.idle(500)
        popup.view!!.findViewById<View>(id).performClick()
    }
}
