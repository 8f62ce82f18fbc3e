/*
 * Binds an ad row in the drama feed. On first bind it builds a container, starts an ImageAdLoader
 * and caches both in DramaBean.ad. Later binds move that cached container into this holder's
 * adParent and render its ad data again. A successful load renders the ad and shows the parent. A
 * load error hides the parent, and so does a dislike on render type 3.
 */
package com.pelvedex.xgjc.ui.drama.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.android.base.helper.ViewUtils
import com.meltezo.adsdkgroup.f.e_2
import com.meltezo.adsdkgroup.model.CAdData
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.ad.popup.ImageAdLoader
import com.pelvedex.xgjc.binding.DramaAdItemBinding
import com.rnxun.wyjc.R

class FeedAdHolder(private val bind: DramaAdItemBinding) : RecyclerView.ViewHolder(bind.root) {

    lateinit var clickCall: (DramaBean) -> Unit

    fun bind(item: DramaBean?, position: Int) {
        item ?: return
        if (item.ad == null) {
            val act = item.activity ?: return
            addAdView(bind.adParent, act, item)
        } else {
            item.ad?.let { ad ->
                (ad.first.parent as? ViewGroup)?.removeView(ad.first)
                bind.adParent.removeAllViews()
                bind.adParent.addView(ad.first)
                // If getAdData gives null, this bind renders nothing and leaves the container as
                // it is.
                val adData = ad.second.getAdData() ?: return
                val act = item.activity ?: return
                val adapter = AdSdkManager.getAdapter(adData.renderType)
                adapter?.render(adData, act, ad.first)
            }

        }
    }

    private fun addAdView(vAdParent: ViewGroup, activity: Activity, item: DramaBean) {
        vAdParent.removeAllViews()
        val adContainer = ViewUtils.inflate(R.layout.__ad_container_home_me, vAdParent) as ViewGroup
        adContainer.removeAllViews()
        val container: FrameLayout = ViewUtils.inflate(R.layout.__ad_container_home_me, adContainer) as FrameLayout
        // The width argument is the px2dp result for the screen width minus 60; for example, a
        // px2dp result of 360 passes 300.
        val mImageAdHandler = ImageAdLoader.create(
            activity,
            "短剧静态页",
            0,
            container,
            AdSlotIds.getDoublePosId(),
            ViewUtils.px2dp(ViewUtils.screenWidth()) - 60,
            235,
        )
        mImageAdHandler.setSuccessCallback { adData ->
            onAdLoaded(
                activity,
                container, vAdParent, adData
            )
        }
        mImageAdHandler.setErrorCallback { s ->
            onDislike(vAdParent, s)
        }
        mImageAdHandler.load(false)
        // Cached right after load is started, without waiting for it to finish, so a rebind of
        // this row takes the reuse branch in bind instead of starting a second load.
        item.ad = Pair(container, mImageAdHandler)

    }

    companion object Factory {

        /**
         * A null adData does nothing. Render type 3 also gets a dislike listener that hides the
         * whole parent, while other types are only rendered and shown.
         */
        private fun onAdLoaded(activity: Activity, container: FrameLayout, adParent: ViewGroup, adData: CAdData<*>?) {
            adData ?: return
            val adapter = AdSdkManager.getAdapter(adData.renderType)
            adapter?.render(adData, activity, container)
            ViewUtils.show(adParent)
            if (adData.renderType == 3) {
                adData.setDislikeListener(object : e_2 {
                    override fun a(i: Int, s: String) {
                        ViewUtils.gone(adParent)
                    }

                    override fun onCancel() {

                    }
                })
            }
        }

        private fun onDislike(dislikeContainer: ViewGroup, s: String) {
            ViewUtils.gone(dislikeContainer)
        }

        /**
         * attachToRoot is false because RecyclerView adds the item view itself.
         */
        fun create(parent: ViewGroup): FeedAdHolder {
            return FeedAdHolder(
                DramaAdItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
