package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.net.beans.DeLockResult
import com.pelvedex.xgjc.net.beans.VideoRecord
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.net.loader.JsonRequest

class DramaPlayRepository : BaseRepository(), IDramaPlayRepository {
    /**
     * Sends videoId, title, total, img, status and source, plus unlock when given, with the common
     * params.
     */
    override suspend fun deLockVideo(
        videoId: String,
        title: String,
        total: Int,
        img: String,
        status: Int,
        unlock: MutableList<Int>?
    ): DeLockResult? = executeRequest {
        val jsonRequest = JsonRequest.create()
        jsonRequest.put("videoId", videoId)
        jsonRequest.put("title", title)
        jsonRequest.put("total", total)
        jsonRequest.put("img", img)
        jsonRequest.put("status", status)
        // Always 1 from this call.
        jsonRequest.put("source", 1)
        // A null list leaves the "unlock" key out of the body.
        if (unlock != null) {
            jsonRequest.putIntList("unlock", unlock)
        }
        ApiClient.shared.apiService.unlockVideo(
            CommonParams.getCommonParams(),
            jsonRequest.toJsonString().toJsonBody()
        )
    }

    override suspend fun addScore(videoId: Int, item: Int): VideoRecord? = executeRequest {
        ApiClient.shared.apiService.recordVideo(
            CommonParams.getCommonParams(),
            JsonRequest.create().apply {
                put("videoId", videoId)
                // The item argument goes out under the "episodes" key.
                put("episodes", item)
            }.toJsonString().toJsonBody()
        )
    }
}
