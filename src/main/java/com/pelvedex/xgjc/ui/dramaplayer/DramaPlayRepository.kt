/*
 * Sends unlock and watch-record requests to the shared API service. Each body starts from a base
 * JSON request, gets the call's fields, and goes out with the common parameters. Each call runs
 * inside apiCall from BaseRepository and returns a nullable bean.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.net.beans.DeLockResult
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.net.loader.JsonRequest

class DramaPlayRepository : BaseRepository(), IDramaPlayRepository {
    override suspend fun deLockVideo(
        videoId: String,
        title: String,
        total: Int,
        img: String,
        status: Int,
        unlock: MutableList<Int>?
    ): DeLockResult? = apiCall {
        val jsonRequest = JsonRequest.createBaseRequest()
        jsonRequest.put("videoId", videoId)
        jsonRequest.put("title", title)
        jsonRequest.put("total", total)
        jsonRequest.put("img", img)
        jsonRequest.put("status", status)
        // The source field is always sent as 1, whatever the caller passes.
        jsonRequest.put("source", 1)
        // A null list leaves the unlock key out entirely, while any non-null list, even an empty
        // one, is handed to putIntList.
        if (unlock != null) {
            jsonRequest.putIntList("unlock", unlock)
        }
        ApiClient.shared.service.unlockVideo(
            CommonParams.getCommonParams(),
            createJsonBody(jsonRequest.toJsonString())
        )
    }

    /**
     * Records one episode as watched by sending item under the episodes key together with videoId.
     */
    override suspend fun addScore(videoId: Int, item: Int): VideoRecord? = apiCall {
        ApiClient.shared.service.recordVideo(
            CommonParams.getCommonParams(),
            createJsonBody(JsonRequest.createBaseRequest().apply {
                put("videoId", videoId)
                put("episodes", item)
            }.toJsonString())
        )
    }
}
