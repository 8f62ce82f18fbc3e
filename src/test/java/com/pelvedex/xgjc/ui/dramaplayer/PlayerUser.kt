package com.pelvedex.xgjc.ui.dramaplayer

import android.view.MotionEvent
import android.view.View
import android.app.Activity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.pelvedex.xgjc.AppRun
import com.google.gson.Gson
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.network.api.UserApi
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.drama.DramaSdkHolder
import com.pelvedex.xgjc.lock.CityLockManager
import com.pelvedex.xgjc.network.api.UserApi2
import org.robolectric.RuntimeEnvironment

/** Test setup through the app's own start steps: a registered device user (bp/user/register), the city check, the drama SDK started. */
object PlayerUser {
    fun start() {
        AppRun.start()
        var key: String? = null
        UserApi2.register().subscribe { key = it.accessKey }
        AppRun.idle { key != null }
        App.user().withAccessKey(key!!).remember()
        var checked = false
        CityLockManager.checkLockStatus { _, _, _, _ -> checked = true }
        AppRun.idle { checked }
        fastWheel()
        DramaSdkHolder.init(RuntimeEnvironment.getApplication())
        AppRun.idle { DPSdk.isInitSuccess() }
    }

    /** The operator's configuration (app/common), with a wheel that fills in 2 s rather than 30 s. */
    fun fastWheel() {
        var conf: VmConf? = null
        UserApi.fetchConfig().subscribe { conf = it }
        AppRun.idle { conf != null }
        Gson().fromJson(Gson().toJsonTree(conf).asJsonObject.apply { addProperty("turntableNormalSpeed", 40) }, VmConf::class.java).remember()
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

    /** A tap on a view that takes its touches itself (the draggable wheels). */
    fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        AppRun.idle(200)
    }
}
