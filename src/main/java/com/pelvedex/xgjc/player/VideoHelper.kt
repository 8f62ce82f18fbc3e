/*
 * Preloads remote videos into the GSY proxy cache and starts playback on a SampleCoverVideo,
 * reducing player callbacks to one boolean result. preloadVideo gets a proxy URL from the shared
 * ProxyCacheManager proxy, attaches the shared PreloadListener and hands that URL to Downloader.
 * The listener detaches itself once the cache is complete. playVideo sets up the view's listeners
 * and an AllCallBack that wraps the caller's complete function.
 */
package com.pelvedex.xgjc.player

import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.android.base.helper.download.Downloader
import com.android.base.util.StringUtil2
import com.danikula.videocache.CacheListener
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import java.io.File

object VideoHelper {
    /**
     * One listener serves every preloaded URL, because registering and unregistering both name the
     * URL.
     */
    private val preloadListener = PreloadListener()

    fun preloadVideo(url: String) {
        if (StringUtil2.isNotEmpty(url)) {
            val proxy = ProxyCacheManager.getProxy(BaseApp.instance(), null)
            // getProxyUrl gives the address served by the local caching proxy, so downloading that
            // address is what pulls the video into the cache.
            val cacheFile = proxy.getProxyUrl(url)
            // Removing the listener first means repeated preloads of one URL never attach it
            // twice.
            proxy.unregisterCacheListener(preloadListener, url)
            proxy.registerCacheListener(preloadListener, url)
            Downloader.getInstance().download(cacheFile)
        }
    }

    private class PreloadListener : CacheListener {
        override fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int) {
            // At 100 percent the file is fully cached, so the listener detaches from that URL only
            // and keeps watching any others.
            if (percentsAvailable >= 100) {
                ProxyCacheManager.getProxy(BaseApp.instance(), null).unregisterCacheListener(this, url)
            }
        }
    }

    fun playVideo(video: SampleCoverVideo, url: String, videoListener: CoverVideoListener, complete: ((r: Boolean) -> Unit)) {
        video.releaseCover()
        val builder = com.shuyu.gsyvideoplayer.d.a()
        builder.e(true)
        builder.d(true)
        builder.i(false)
        builder.f(false)
        builder.c(false)
        builder.j(false)
        builder.h(false)
        builder.g(false)
        builder.k(url)
        builder.m("")
        builder.a(video)
        video.setCommonVideoListener(videoListener)
        // Progress updates are only logged.
        video.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration -> printProgress(progress, secProgress, currentPosition, duration) }
        // A new AllCallBack is created on each call and carries that call's complete function.
        video.setVideoAllCallBack(AllCallBack(complete))
        video.t0(url, true, "测试视频")
        video.R()
    }

    /**
     * complete receives true from onAutoComplete and false from onPlayError. The other overrides
     * only log or pass through to GSYSampleCallBack.
     */
    private class AllCallBack(val complete: ((r: Boolean) -> Unit)) : GSYSampleCallBack() {
        override fun onPrepared(url: String, vararg objects: Any?) {
            // Reads objects[0], so it expects the player to pass at least one extra argument.
            Logger.log("VideoHelper", "***** onPrepared **** " + objects[0])
        }

        override fun onAutoComplete(url: String, vararg objects: Any?) {
            super.onAutoComplete(url, *objects)
            Logger.log("VideoHelper", "onAutoComplete")
            complete.invoke(true)
        }

        override fun onComplete(s: String?, vararg objects: Any?) {
            super.onComplete(s, *objects)
            Logger.log("VideoHelper", "***** onComplete **** ")
            for (i in objects.indices) {
                Logger.log("VideoHelper", "***** onComplete **** " + objects[i])
            }
        }

        override fun onEnterFullscreen(url: String, vararg objects: Any?) {
            super.onEnterFullscreen(url, *objects)
        }

        override fun onClickStartError(url: String, vararg objects: Any?) {
            super.onClickStartError(url, *objects)
        }

        override fun onQuitFullscreen(url: String, vararg objects: Any?) {
            super.onQuitFullscreen(url, *objects)
            // Reads objects[0] and objects[1], so it expects at least two extra arguments.
            Logger.log("VideoHelper", "***** onQuitFullscreen **** " + objects[0])
            Logger.log("VideoHelper", "***** onQuitFullscreen **** " + objects[1])
        }

        override fun onPlayError(s: String?, vararg objects: Any?) {
            super.onPlayError(s, *objects)
            Logger.log("VideoHelper", "***** onPlayError **** ")
            for (i in objects.indices) {
                Logger.log("VideoHelper", "***** onPlayError **** " + objects[i])
            }
            complete.invoke(false)
        }
    }

    private fun printProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long) {
        Logger.log("VideoHelper", " progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration)
    }
}
