/*
 * Hosts two video sources in one container, a KsAdSDK content page and a DramaSdkHolder draw
 * widget, and turns their SDK callbacks into three abstract hooks for subclasses. A subclass loads
 * a source with loadDrawVideo or initContent, then attaches it with showDrawWidget or
 * showContentPage. Each source puts its fragment into R.id.video_fragment, so the one shown last
 * replaces the other. Callbacks keep isPaused and sourceType in step before calling onPlayStarted,
 * onPlayPaused or onPlayResumed, and send ad and content events to VideoAdReporter.
 */
package com.pelvedex.xgjc.ui.video

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.FragmentTransaction
import com.android.base.helper.Logger
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.pelvedex.xgjc.business.utils.ExceptionReporter
import com.pelvedex.xgjc.core.base.BasePageFragment
import com.pelvedex.xgjc.drama.DramaSdkHolder
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.rnxun.wyjc.R
import android.view.ViewGroup

/**
 * 视频页基类：承载快手内容页与穿山甲 Draw 视频
 */
abstract class BaseVideoFragment<T : ViewBinding> : BasePageFragment<T>() {
    /**
     * Assigned only by loadDrawVideo; while it is null, showDrawWidget returns without doing
     * anything.
     */
    protected var drawWidget: IDPWidget? = null
        private set
    /**
     * Stays null if loading throws or KsAdSDK has no load manager; every later use checks for null
     * first.
     */
    protected var contentPage: KsContentPage? = null
        private set
    /**
     * Set true on ad pause or completion and false on ad start or continue; for content-page items
     * this only happens when materialType is 2, which contentTypeName names "ad".
     */
    protected var isPaused: Boolean = false
    /**
     * Read only in showDrawWidget, so setUserVisible must be called before showDrawWidget for the
     * hint to reach the draw fragment.
     */
    private var userVisible: Boolean = false

    /**
     * 0：内容视频
     * 1：广告视频
     */
    protected var sourceType: Int = 0


    /**
     * Builds the draw widget and stores it, replacing any earlier reference, but does not display
     * it; showDrawWidget must run afterwards.
     */
    fun loadDrawVideo() {
        Logger.log(logTag, "穿山甲内容视频加载")

        drawWidget = DramaSdkHolder
            .createDrawWidget(
                DPWidgetDrawParams.obtain().adOffset(49)
                    .hideClose(true, null)
                    .hideFollow(true)
                    .hideChannelName(true)
                    .adListener(object : IDPAdListener() {
                        override fun onDPAdClicked(map: Map<String, Any>?) {
                            super.onDPAdClicked(map)
                            VideoAdReporter.reportAdClick(map)
                        }

                        override fun onDPAdFillFail(map: Map<String, Any>?) {
                            super.onDPAdFillFail(map)
                            Logger.log(this@BaseVideoFragment.logTag, "onDPAdFillFail==$map")
                        }

                        // onPlayPaused runs before isPaused becomes true here, while
                        // onDPAdPlayPause sets the flag first, so a hook that reads the flag sees
                        // different values in the two cases.
                        override fun onDPAdPlayComplete(map: Map<String, Any>?) {
                            super.onDPAdPlayComplete(map)

                            onPlayPaused()
                            this@BaseVideoFragment.isPaused = true

                            Logger.log(this@BaseVideoFragment.logTag, "onDPAdPlayComplete=$map")
                            VideoAdReporter.reportAdPlayComplete(map)
                        }

                        override fun onDPAdPlayContinue(map: Map<String, Any>?) {
                            super.onDPAdPlayContinue(map)
                            Logger.log(this@BaseVideoFragment.logTag, "onDPAdPlayContinue==$map")
                            this@BaseVideoFragment.isPaused = false
                            onPlayResumed()
                        }

                        override fun onDPAdPlayPause(map: Map<String, Any>?) {
                            super.onDPAdPlayPause(map)
                            Logger.log(this@BaseVideoFragment.logTag, "onDPAdPlayPause==$map")

                            this@BaseVideoFragment.isPaused = true
                            onPlayPaused()
                        }

                        // Sets sourceType to 1 before calling the hook, so the subclass sees the
                        // ad source while it handles the start.
                        override fun onDPAdPlayStart(map: Map<String, Any>?) {
                            super.onDPAdPlayStart(map)
                            Logger.log(this@BaseVideoFragment.logTag, "onDPAdPlayStart=$map")

                            this@BaseVideoFragment.isPaused = false
                            sourceType = 1
                            // The id is "ad_" plus open_ad_tag_id; for example tag "x7" gives
                            // "ad_x7", and a null map or a missing key gives "ad_" followed by the
                            // current millisecond count.
                            onPlayStarted("ad_" + ((if (map == null) null else map["open_ad_tag_id"])
                                    ?: System.currentTimeMillis()))
                        }

                        override fun onDPAdShow(map: Map<String, Any>?) {
                            super.onDPAdShow(map)
                            Logger.log(this@BaseVideoFragment.logTag, "onDPAdShow===$map")
                            // reportAdShow also resets VideoAdReporter's shared lastTimestamp,
                            // which later content reports read.
                            VideoAdReporter.reportAdShow(map)
                        }
                    })
                    .listener(object : IDPDrawListener() {
                        // Content-video callbacks call the hooks but never change isPaused; only
                        // the ad listener above does.
                        override fun onDPVideoContinue(map: Map<String, Any>) {
                            onPlayResumed()
                        }

                        override fun onDPVideoPause(map: Map<String, Any>) {
                            onPlayPaused()
                        }

                        override fun onDPVideoPlay(map: Map<String, Any>) {
                            sourceType = 0
                            // Because of the string template, a missing group_id becomes the text
                            // "null" and not a null id.
                            onPlayStarted("${map["group_id"]}")
                        }

                    })
            )
    }

    /**
     * 初始化加载内容
     */
    fun loadContentPage() {
        // If anything here throws, contentPage keeps its earlier value, and the error is only
        // logged.
        Logger.log("initContentPage")
        try {
            val scene = KsScene.Builder(12229002769L).build()
            val ksLoadManager = KsAdSDK.getLoadManager()
            // Returns null when getLoadManager returns null.
            contentPage = ksLoadManager?.loadContentPage(scene)
        } catch (e: Exception) {
            Logger.log(e.localizedMessage)
        }
    }

    /**
     * Order matters: the listeners bind to the page that loadContentPage just stored, and they do
     * nothing if it is null.
     */
    fun initContent() {
        loadContentPage()
        bindContentPageListeners()
    }

    /**
     * 绑定页面监听事件
     */
    fun bindContentPageListeners() {
        // Each of the three registrations checks for null on its own; with a null page none of
        // them is registered.
        if (contentPage != null) {
            contentPage!!.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(contentItem: KsContentPage.ContentItem) {
                    Logger.log(this@BaseVideoFragment.logTag, "页面Enter:" + contentItem)
                }

                override fun onPageLeave(contentItem: KsContentPage.ContentItem) {
                    Logger.log(this@BaseVideoFragment.logTag, "页面Leave: " + contentItem)
                }

                override fun onPagePause(contentItem: KsContentPage.ContentItem) {
                    Logger.log(this@BaseVideoFragment.logTag, "页面Pause" + contentItem)
                }

                override fun onPageResume(contentItem: KsContentPage.ContentItem) {
                    Logger.log(this@BaseVideoFragment.logTag, "页面Resume:" + contentItem)
                }
            })
        }

        if (contentPage != null) {
            contentPage!!.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(contentItem: KsContentPage.ContentItem) {
                    Logger.log(this@BaseVideoFragment.logTag, "视频PlayCompleted: " + contentItem)

                    // Only ad items (materialType 2) mark playback as paused on completion;
                    // ordinary content just ends.
                    if (contentItem.materialType == 2) {
                        onPlayPaused()
                        this@BaseVideoFragment.isPaused = true
                    }

                    // reportContentComplete reads only request_id and content_type from this map;
                    // the other keys are ignored there.
                    val map = HashMap<String, Any?>()
                    map["request_id"] = contentItem.id
                    map["position"] = contentItem.position
                    map["content_type"] = this@BaseVideoFragment.contentTypeName(contentItem)
                    map["videoDuration"] = contentItem.videoDuration
                    VideoAdReporter.reportContentComplete(map)
                }

                override fun onVideoPlayError(contentItem: KsContentPage.ContentItem, i: Int, i1: Int) {
                    Logger.log(this@BaseVideoFragment.logTag, "视频PlayError: " + contentItem)
                }

                override fun onVideoPlayPaused(contentItem: KsContentPage.ContentItem) {
                    if (contentItem.materialType == 2) {
                        this@BaseVideoFragment.isPaused = true
                    }

                    // The pause hook runs for every item, but only ad items change isPaused.
                    onPlayPaused()
                    Logger.log(this@BaseVideoFragment.logTag, "视频PlayPaused: " + contentItem)
                }

                override fun onVideoPlayResume(contentItem: KsContentPage.ContentItem) {
                    if (contentItem.materialType == 2) {
                        this@BaseVideoFragment.isPaused = false
                    }

                    onPlayResumed()
                    Logger.log(this@BaseVideoFragment.logTag, "视频PlayResume: " + contentItem)
                }

                // Every item first reports a content start with sourceType 0; an ad item then
                // triggers a second onPlayStarted with sourceType 1 and an id of "ad_" plus its
                // id, or the current millis when the id is null.
                override fun onVideoPlayStart(contentItem: KsContentPage.ContentItem) {
                    Logger.log(this@BaseVideoFragment.logTag, "视频PlayStart: " + contentItem)

                    sourceType = 0
                    onPlayStarted(contentItem.id)

                    if (contentItem.materialType == 2) {
                        this@BaseVideoFragment.isPaused = false
                        sourceType = 1
                        onPlayStarted("ad_" + (if (contentItem.id == null) System.currentTimeMillis() else contentItem.id))
                    }

                    // reportContentStart sets lastTimestamp, which the matching
                    // reportContentComplete later sends as its first argument.
                    val map = HashMap<String, Any?>()
                    map["request_id"] = contentItem.id
                    map["position"] = contentItem.position
                    map["content_type"] = this@BaseVideoFragment.contentTypeName(contentItem)
                    map["videoDuration"] = contentItem.videoDuration
                    VideoAdReporter.reportContentStart(map)
                }
            })
        }

        if (contentPage != null) {
            contentPage!!.setExternalViewControlListener(ViewControlListener())
        }
    }

    /**
     * Does nothing until initContent or loadContentPage has produced a page.
     * commitAllowingStateLoss schedules the swap to run later and does not fail once state is
     * saved; failures are wrapped and passed to ExceptionReporter.
     */
    fun showContentPage() {
        if (contentPage == null) {
            return
        }
        try {
            val fragmentTransaction: FragmentTransaction =
                childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.video_fragment, contentPage!!.fragment)
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            ExceptionReporter.reportException(Exception("ks showContentPage", e))
        }
    }

    /**
     * Applies the stored visibility hint before attaching. commitNow runs the swap immediately and
     * throws if the fragment state is already saved; that exception is caught and reported.
     */
    fun showDrawWidget() {
        if (drawWidget == null) {
            return
        }
        val fragment: Fragment? = drawWidget!!.getFragment()
        if (fragment != null) {
            fragment.setUserVisibleHint(userVisible)
        }
        try {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.video_fragment, drawWidget!!.getFragment())
            fragmentTransaction.commitNow()
        } catch (e: Exception) {
            ExceptionReporter.reportException(Exception("tt showContentPage", e))
        }
    }

    /**
     * Only stores the flag; it reaches the widget fragment on the next showDrawWidget call.
     */
    protected fun setUserVisible(userVisible: Boolean) {
        this.userVisible = userVisible
    }

    /**
     * Receives a group or item id for content, or an "ad_"-prefixed id for ads; sourceType has
     * already been set when it is called.
     */
    abstract fun onPlayStarted(videoId: String?)

    abstract fun onPlayPaused()

    abstract fun onPlayResumed()

    /**
     * Maps materialType 1, 2 and 3 to "content", "ad" and "third ad", and any other value to
     * "unknown"; the result is sent as content_type.
     */
    fun contentTypeName(contentItem: KsContentPage.ContentItem): String {
        val typeName: String
        when (contentItem.materialType) {
            1 -> {
                typeName = "content"
            }

            2 -> {
                typeName = "ad"
            }

            3 -> {
                typeName = "third ad"
            }

            else -> {
                typeName = "unknown"
            }
        }
        return typeName
    }

    /**
     * Registered on every loaded content page; both callbacks only log and leave rootView
     * unchanged.
     */
    class ViewControlListener internal constructor() : KsContentPage.ExternalViewControlListener {
        override fun addView(rootView: ViewGroup) {
            Logger.log("ContentPage", "TestContentAllianceActivity addView")
        }

        override fun removeView(rootView: ViewGroup) {
            Logger.log("ContentPage", "TestContentAllianceActivity removeView")
        }
    }
}
