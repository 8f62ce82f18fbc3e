/*
 * Declares the suspend contract for unlocking a drama's episodes and recording a watched episode,
 * each returning a nullable server result.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.net.beans.DeLockResult
import com.pelvedex.xgjc.net.beans.VideoRecord

interface IDramaPlayRepository {

    /**
     * 解锁视频
     */
    suspend fun deLockVideo(
        videoId: String,
        title: String,
        total: Int,
        img: String,
        status: Int,
        unlock: MutableList<Int>?,
    ): DeLockResult?

    /**
     * 积分
     */
    suspend fun addScore(videoId: Int, item: Int): VideoRecord?
}
