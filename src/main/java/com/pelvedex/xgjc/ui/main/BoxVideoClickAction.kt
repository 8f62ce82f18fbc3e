/*
 * When invoked, opens the init video. Source 0 builds a VideoData from it with currentId 1 and
 * starts the detail screen. Any other source requests the drama by its video id through the
 * fragment. Either way, the user guide's hot step is finished afterwards.
 */
package com.pelvedex.xgjc.ui.main

import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.ui.selfplay.DramaSelfDetailActivity
import com.pelvedex.xgjc.ui.utils.UserGuide

internal class BoxVideoClickAction(
    private val video: CocosInit.InitVideo,
    private val fragment: MainPagePageFragment,
    private val userGuide: UserGuide
) : () -> Unit {
    override fun invoke() {
        if (video.source == 0) {
            val bean = VideoData()
            bean.source = 0
            bean.videoId = video.videoId
            // A null title becomes an empty string, so the bean always gets a non-null title.
            bean.title = video.title ?: ""
            bean.stagePhoto = video.stagePhoto
            bean.total = video.total
            bean.videoId = video.videoId
            bean.currentId = 1L
            bean.id = video.id.toLong()
            DramaSelfDetailActivity.start(fragment.hostActivity, bean, 1)
        } else {
            // A one-element id list is built because requestDrama takes a list of ids.
            val requestIds: List<Long> = arrayListOf(video.videoId)
            fragment.requestDrama(requestIds, 1)
        }
        userGuide.finishHot()
    }

}
