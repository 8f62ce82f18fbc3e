/*
 * Adds an ad slot to a popup. View creation is delegated to the wrapped component, and
 * gdt_ad_container is looked up in the result. loadAd fills that container through ImageAdLoader.
 * A successful load goes to bindAd, which renders with the adapter for the ad's render type; once
 * rendering reports back, a GradientAnimator starts on the container or its image child. Errors
 * and dislikes hide the container. Registering with the lifecycle in init lets ON_RESUME resume
 * the loader and ON_DESTROY destroy it. Because getContentView returns null, BasePopView's show
 * and dismiss pass straight to the component.
 */
package com.pelvedex.xgjc.business.views.dialogfragment.busView

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.base.helper.Logger
import com.android.base.helper.ViewUtils
import com.meltezo.adsdkgroup.callback.DislikeListener
import com.meltezo.adsdkgroup.model.CAdData
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.ad.popup.ImageAdLoader
import com.pelvedex.xgjc.gradient.GradientAnimator
import com.pelvedex.xgjc.dialog.popup.DialogAnimator
import com.pelvedex.xgjc.dialog.popup.PopupDelegate
import com.rnxun.wyjc.R

class PopAdView(component: DialogAnimator, private val lifecycle: Lifecycle) : BasePopView(component), LifecycleObserver {

    private var adRenderer: GradientAnimator? = null
    private var adController: ImageAdLoader? = null

    private var adContainer: ViewGroup? = null

    override fun getContentView(): View? = null

    override fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?, c: PopupDelegate?): View? {
        val view = super.createView(inflater, viewGroup, c)
        // Stays null when the layout has no such view, in which case loadAd does nothing.
        adContainer = ViewUtils.findView(view, R.id.gdt_ad_container) as ViewGroup?
        Logger.log("广告==23", "view是否是空" + (adContainer != null))
        return view
    }

    /**
     * 绑定广告数据
     */
    private fun bindAd(activity: Activity, popAdView: PopAdView, cAdData: CAdData<*>) {
        val adapter = AdSdkManager.getAdapter(cAdData.renderType)
        // renderAd runs only when the adapter calls this listener. If there is no adapter for the
        // render type, nothing is rendered and no animator starts.
        adapter?.setListener {
            renderAd(cAdData, popAdView)
        }
        adapter?.render(cAdData, activity, popAdView.adContainer)
        cAdData.setDislikeListener(object : DislikeListener {
            override fun onSelected(code: Int, msg: String) {
                hideAdContainer(popAdView)
            }

            override fun onCancel() {}
        })
    }

    /**
     * 渲染广告
     */
    private fun renderAd(cAdData: CAdData<*>, popAdView: PopAdView) {
        // 渲染类型为 3 时在容器内垫一层白色背景
        if (cAdData.renderType == 3) {
            popAdView.adRenderer = GradientAnimator()
            // Padding is in pixels. The white layout is added at index 0 so it is drawn beneath
            // the views already in the container.
            popAdView.adContainer?.setPadding(15, 15, 15, 15)
            val whiteView = ViewUtils.inflate(R.layout.layout_ad_white, null)
            popAdView.adContainer?.addView(whiteView, 0)
            popAdView.adRenderer!!.setAnchor(popAdView.adContainer)
        } else {
            // adContainer must be non-null here; its image_container child becomes the animator's
            // anchor.
            val imageAdContainer = popAdView.adContainer!!.findViewById<ViewGroup>(R.id.image_container)

            popAdView.adRenderer = GradientAnimator()
            popAdView.adRenderer!!.setAnchor(imageAdContainer)
        }

        popAdView.adRenderer!!.start()
    }

    private fun hideAdContainer(popAdView: PopAdView) {
        ViewUtils.gone(popAdView.adContainer)
    }

    /**
     * 销毁广告
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        adController?.destroy()
        adController = null
    }

    /**
     * 当前页面是否活跃
     */
    fun isActive() = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)


    /**
     * 加载广告
     */
    fun loadAd(activity: Activity?, posId: String?) {
        Logger.log("广告==s", "view是否是空" + (adContainer != null))
        adContainer?.run {
            // activity must be non-null. The requested width is the screen width in dp minus 50,
            // and the height is 235, so a 360 dp screen gives 310 by 235.
            adController = ImageAdLoader.create(activity!!, posId, 0, this,
                    AdSlotIds.getBubblePosId(),
                    ViewUtils.px2dp(ViewUtils.screenWidth()) - 50,
                    235).apply {
                setSuccessCallback { cAdData ->
                    bindAd(activity, this@PopAdView, cAdData)
                }
                setErrorCallback { hideAdContainer(this@PopAdView) }
                load(false)
            }
        }

    }

    /**
     * 页面恢复时恢复广告
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Logger.log("广告弹窗=resume")
        // ON_RESUME arrives with the state at least STARTED, so this check passes then. resume
        // still does nothing until loadAd has set adController.
        if (isActive()) {
            adController?.resume()
        }
    }

    init {
        lifecycle.addObserver(this)
    }
}
