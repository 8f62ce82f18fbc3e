/*
 * Declares the suspend calls the self-play screen uses to unlock episodes, record a watched
 * episode and load a drama's episode list as BookChapter objects.
 */
package com.pelvedex.xgjc.ui.selfplay

import com.pelvedex.xgjc.net.beans.DeLockResult
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.net.loader.ApiClient

interface IDramaSelfPlayRepository {

    /**
     * 解锁视频
     */
    suspend fun deLockVideo(
        videoId: String,
        title: String,
        total: Int,
        img: String,
        status: Int,
        unLockList: List<Int>?
    ):  DeLockResult?


    suspend fun addScore(videoId:Int,item: Int):VideoRecord?


    /**章节列表 */
    suspend fun getDramas(bookId: Long):List<ApiClient.BookChapter>
}
