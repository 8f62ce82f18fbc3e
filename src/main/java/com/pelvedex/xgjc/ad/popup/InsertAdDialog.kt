/*
 * Requests one interstitial ad with the parameters fixed by create, renders it on the given
 * activity and passes SDK events to callbacks set through the chained setters. load fills in
 * missing sizes and hands the request to SdkAdLoader. On success the anonymous callback stores the
 * ad and attaches InsertAdEventListener and DislikeListener, which forward close and dislike
 * events. Set the callbacks before load, since the SDK may answer at any time after the request.
 */
package com.pelvedex.xgjc.ad.popup

import android.app.Activity
import android.view.View
import com.android.base.callback.Callback2
import com.android.base.helper.ViewUtils
import com.meltezo.adsdkgroup.callback.AdDislikeListener
import com.meltezo.adsdkgroup.callback.AdEventListener
import com.meltezo.adsdkgroup.callback.AdLoadCallback
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.pelvedex.xgjc.agreement.ChannelChecker

class InsertAdDialog {

    private var adPage: String? = null
    private var position: Int = 0
    private var posId: Int = 0
    private var adWidth: Int = 0
    private var adHeight: Int = 0

    private var activity: Activity? = null

    /**
     * Receives the SDK's failure string unchanged.
     */
    private var failCallback: Callback2<String>? = null

    fun setFailCallback(callback: Callback2<String>?): InsertAdDialog {
        failCallback = callback
        return this
    }

    private var loadCallback: Callback2<CAdData<*>>? = null
    private var loadedAd: CAdData<*>? = null

    private var dislikeListener: AdDislikeListener? = null

    private var closeCallback: Callback2<Boolean>? = null

    fun setCloseCallback(callback: Callback2<Boolean>?): InsertAdDialog {
        closeCallback = callback
        return this
    }

    /**
     * Stores the values as given; zero or negative sizes are replaced in load.
     */
    companion object Factory {
        fun create(
            activity: Activity,
            adPage: String?,
            position: Int,
            posId: Int,
            adWidth: Int,
            adHeight: Int
        ): InsertAdDialog {
            return InsertAdDialog().apply {
                this.activity = activity
                this.adPage = adPage
                this.position = position
                this.posId = posId
                this.adWidth = adWidth
                this.adHeight = adHeight
            }
        }
    }

    /**
     * Returns this in every case. On a channel where isUiEnabledChannel is true, nothing is
     * requested and no callback fires.
     */
    fun load(): InsertAdDialog {
        if (ChannelChecker.isUiEnabledChannel()) {
            return this
        }


        // Without a given size, a px2dp screen width of 360 gives 300 by 450. A width of 301 gives
        // 301 by 451, since the division truncates.
        val adWidth = if (this.adWidth > 0) this.adWidth else ViewUtils.px2dp(ViewUtils.screenWidth()) - 60
        val adHeight = if (this.adHeight > 0) this.adHeight else adWidth * 3 / 2
        val requestBuilder = BaseAdRequestConfig.Builder()
            .setRequestPosId(posId)
            .setGoldPostion(false)
            .setAdPage(adPage)
            .setAdWidth(adWidth)
            .setAdHeight(adHeight)
            .setPosition(position)
            .build()
        SdkAdLoader.loadInsertAd(activity, requestBuilder, object : AdLoadCallback<CAdData<*>> {
            override fun onAdLoad(data: CAdData<*>?) {
                // A null result ends here, and neither callback is called.
                if (data == null) {
                    return
                }
                // loadCallback sees the ad before it is rendered and before the listeners are
                // attached.
                loadCallback?.back(data)
                loadedAd = data
                data.setAdEventListener(InsertAdEventListener())
                data.renderScreen(activity)
                data.setDislikeListener(DislikeListener())
            }

            override fun onAdFail(fail: String) {
                failCallback?.back(fail)
            }
        })
        return this
    }

    /**
     * Declared inner so it can reach this dialog's closeCallback.
     */
    inner class InsertAdEventListener : AdEventListener {
        override fun onAdComplete() {
        }

        /**
         * Only close is forwarded, always as true; the other events are ignored.
         */
        override fun onAdClose() {
            closeCallback?.back(true)
        }

        override fun onAdShow() {
        }

        override fun onAdClick(view: View?) {
        }

        override fun onAdSkip() {

        }

        override fun onADStatusChanged() {
        }

        override fun onRenderFail() {

        }
    }

    inner class DislikeListener : AdDislikeListener {
        /**
         * Forwards a dislike choice to dislikeListener when one is set.
         */
        override fun onSelected(position: Int, value: String) {
            dislikeListener?.onSelected(position, value)
        }

        override fun onCancel() {
        }
    }

    fun setLoadCallback(callback: Callback2<CAdData<*>>?): InsertAdDialog {
        loadCallback = callback
        return this
    }
}
