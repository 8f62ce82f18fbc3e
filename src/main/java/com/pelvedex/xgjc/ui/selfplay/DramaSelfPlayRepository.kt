/*
 * Builds JSON request bodies on top of JsonRequest's base request and sends them through the
 * shared API service, together with the common parameters. Unlocking and scoring go through
 * apiCall. getDramas takes the raw BaseResponse and hands it to toChapters, which turns each
 * episode into a BookChapter or logs the error code and returns an empty list.
 */
package com.pelvedex.xgjc.ui.selfplay

import com.android.base.helper.Logger
import com.android.base.net.BaseResponse
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.net.beans.DeLockResult
import com.pelvedex.xgjc.net.beans.VideoEpisodeResult
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.net.loader.JsonRequest

class DramaSelfPlayRepository:BaseRepository(),IDramaSelfPlayRepository {
    override suspend fun deLockVideo(
        videoId: String,
        title: String,
        total: Int,
        img: String,
        status: Int,
        unLockList: List<Int>?
    ):  DeLockResult? = apiCall{
        val json = JsonRequest.createBaseRequest().apply{
            put("videoId",videoId)
            put("title",title)
            put("total",total)
            put("img",img)
            put("status",status)
            // source is fixed at 0, and the unlock key is written only when a list is given, so a
            // null list leaves the key out rather than sending it empty.
            put("source",0)
            unLockList?.let { list-> putIntList("unlock",list) }
        }
       ApiClient.shared.service.unlockVideo(CommonParams.getCommonParams(),createJsonBody(json.toJsonString()))
    }

    override suspend fun addScore(videoId: Int, item: Int): VideoRecord? =apiCall {
        ApiClient.shared.service.recordVideo(CommonParams.getCommonParams(),createJsonBody(JsonRequest.createBaseRequest().apply{
            put("videoId",videoId)
            put("episodes",item)
        }.toJsonString()))
    }

    /**
     * This call is not wrapped in apiCall, so the unchecked response goes straight to toChapters.
     */
    override suspend fun getDramas(bookId: Long): List<ApiClient.BookChapter> {
        val response = ApiClient.shared.service.getEpisodeList(CommonParams.getCommonParams(), createJsonBody(JsonRequest.createBaseRequest().apply {
            put("videoId", bookId)
        }.toJsonString()))
        return toChapters(response)
    }

    suspend fun toChapters(response: BaseResponse<VideoEpisodeResult>): MutableList<ApiClient.BookChapter> {
        val _list = mutableListOf<ApiClient.BookChapter>()
        if (response.isSuccess()) {
            response.result?.episodesList?.let { list ->
                for (item in list) {
                    val bookChapter = ApiClient.BookChapter().apply {
                        this.chapter_id = item.id
                        // seq is one-based, so episode seq 1 becomes chapter_order 0.
                        this.chapter_order = item.seq - 1
                        this.chapter_name = item.title
                        this.lock = item.lock
                        // The single episode url fills all three quality fields.
                        this.n_fd = item.url
                        this.n_ld = item.url
                        this.n_sd = item.url
                        this.title = item.title
                        this.stagePhoto = item.stagePhoto
                        // videoId here takes the episode id, not the bookId that was requested.
                        this.videoId = item.id.toLong()
                    }
                    _list.add(bookChapter)
                }
            }
        } else {
            // Only a failed response is logged; a successful one with a null result or
            // episodesList also yields an empty list, with no log.
            Logger.log("data error msg:${response.message}&error code:${response.code}")
        }
        return _list
    }
}
