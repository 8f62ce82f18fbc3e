/*
 * Builds the main page's network requests and sends each through the shared ApiClient service,
 * wrapped in a BaseRepository helper. Requests without a body pass only the common parameters. The
 * others start from JsonRequest.createBaseRequest, add their own fields, serialize with
 * toJsonString and wrap the text with createJsonBody. Most methods go through apiCall and return a
 * nullable result, while withdrawSobInfo uses apiCall2 and fetchLunPanPushFlow uses apiFlow. The
 * repository keeps no state between calls, so the methods can be called in any order.
 */
package com.pelvedex.xgjc.ui.main

import com.android.base.application.AppInfo
import com.android.base.net.BaseResponse
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.business.remote.model.InitRedBag
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.TokenBuilder
import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.net.beans.Barrage
import com.pelvedex.xgjc.net.beans.CocosInit
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.net.beans.PlayerUrlInfo
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.net.beans.SobInfoSmallAddResult
import com.pelvedex.xgjc.net.beans.SobInfoWithdrawResult
import com.pelvedex.xgjc.net.beans.VideoDataResult
import com.pelvedex.xgjc.net.beans.VideoType
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.net.loader.JsonRequest
import kotlinx.coroutines.flow.Flow

/**
 * Every call reads CommonParams inside its apiCall, apiFlow or apiCall2 block, so each request
 * carries the parameters current at that moment rather than values cached in the repository.
 */
class MainPageRepository : BaseRepository(), MainApi {
    override suspend fun fetchInitRedBag(): InitRedBag? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            ApiClient.shared.service.getInitRedBag(commonParam)
        }
    }

    /**
     * Returns one page of videos of the given type, or the unpaged request when pageSize is not
     * positive.
     */
    override suspend fun fetchVideoData(type: Int, pageSize: Int, pageNumber: Int): VideoDataResult? {
        return apiCall {
            val jsonObject = JsonRequest.createBaseRequest()
            jsonObject.put("type", type)
            // Paging fields are sent only as a pair and only for a positive pageSize. With
            // pageSize 20 and pageNumber 2, both are added. With pageSize 0, neither is sent and
            // the pageNumber argument is ignored.
            if (pageSize > 0) {
                jsonObject.put("pageSize", pageSize)
                jsonObject.put("pageNumber", pageNumber)
            }
            ApiClient.shared.service.getVideoList(CommonParams.getCommonParams(), createJsonBody(jsonObject.toJsonString()))
        }
    }

    /**
     * Posts to the addRedBag endpoint rather than a read endpoint. The range argument goes into
     * the JSON body next to a sign built from the encrypted user token.
     */
    override suspend fun fetchLunPanPushById(range: Int): LunPanPush? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            val jsonObject = JsonRequest.createBaseRequest()
            // The sign is computed fresh on every call, so it reflects whatever user token
            // TokenBuilder holds at that moment.
            jsonObject.put("sign", TokenBuilder.encryptUserToken())
            jsonObject.put("range", range)
            ApiClient.shared.service.addRedBag(commonParam, createJsonBody(jsonObject.toJsonString()))
        }
    }

    /**
     * Reads the game configuration endpoint with only the common parameters and maps the result to
     * LunPanPush.
     */
    override suspend fun fetchLunPanPush(): LunPanPush? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            ApiClient.shared.service.getGameConfig(commonParam)
        }
    }

    /**
     * Unlike the other methods this is not an override, so it is not part of MainApi and callers
     * need the concrete MainPageRepository type to reach it.
     */
    suspend fun getVideoTypes(): List<VideoType>? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            ApiClient.shared.service.getVideoTypes(commonParam)
        }
    }

    // 上报广告视频观看数据
    override suspend fun adLvVideo(ecpm: Int, hasClick: Int, skip: Boolean, lvType: Int, withPerson: Int, lvSource: Int): LookVideoResult? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            val jsonObject = JsonRequest.createBaseRequest()
            jsonObject.put("sign", TokenBuilder.encryptUserToken())
            jsonObject.put("ecpm", ecpm)
            jsonObject.put("hasClick", hasClick)
            jsonObject.put("withPerson", withPerson)
            // The server receives skip as the integer 1 or 0 rather than a JSON boolean, matching
            // the integer flags hasClick and withPerson.
            jsonObject.put("skip", if (skip) 1 else 0)
            jsonObject.put("lvType", lvType)
            jsonObject.put("lvSource", lvSource)
            ApiClient.shared.service.lookVideo(commonParam, createJsonBody(jsonObject.toJsonString()))
        }
    }

    override suspend fun fetchBarrages(): List<Barrage>? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            ApiClient.shared.service.getHomeBarrage(commonParam)
        }
    }

    /**
     * Looks up the playable URL for one episode, sending its id in the JSON body.
     */
    override suspend fun fetchPlayerUrl(id: Int): PlayerUrlInfo? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            val jsonObject = JsonRequest.createBaseRequest()
            jsonObject.put("id", id)
            ApiClient.shared.service.getEpisodeUrl(commonParam, createJsonBody(jsonObject.toJsonString()))
        }
    }

    /**
     * Fetches the withdraw information using only the common parameters.
     */
    override suspend fun fetchSobInfo(): SobInfoResult? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            ApiClient.shared.service.getSobWithdrawInfo(commonParam)
        }
    }

    /**
     * Unlike the other signed requests, the sign here is passed in by the caller instead of being
     * built from TokenBuilder. The caller must therefore produce one that matches the sob amount.
     */
    override suspend fun addSmallSobInfo(sob: Long, sign: String): SobInfoSmallAddResult? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            val jsonObject = JsonRequest.createBaseRequest()
            jsonObject.put("sob", sob)
            jsonObject.put("sign", sign)
            ApiClient.shared.service.addSob(commonParam, createJsonBody(jsonObject.toJsonString()))
        }
    }

    /**
     * This uses apiCall2 and returns the whole BaseResponse, so the caller receives the response
     * envelope rather than only the result body.
     */
    override suspend fun withdrawSobInfo(productId: Int): BaseResponse<SobInfoWithdrawResult>? {
        return apiCall2 {
            val commonParam = CommonParams.getCommonParams()
            val jsonObject = JsonRequest.createBaseRequest()
            // The WeChat id is read from the AppInfo singleton when the request is built, so it
            // must already be set before a withdrawal is attempted.
            jsonObject.put("wechatId", AppInfo.getInstance().getWechatId())
            jsonObject.put("sign", TokenBuilder.encryptUserToken())
            jsonObject.put("productId", productId)
            ApiClient.shared.service.withdrawSob(commonParam, createJsonBody(jsonObject.toJsonString()))
        }
    }

    /**
     * Sends the same addRedBag request as fetchLunPanPushById, with range and sign, but returns it as a
     * Flow through apiFlow.
     */
    override suspend fun fetchLunPanPushFlow(range: Int): Flow<LunPanPush?> {
        return apiFlow {
            val commonParam = CommonParams.getCommonParams()
            val jsonObject = JsonRequest.createBaseRequest()
            jsonObject.put("range", range)
            jsonObject.put("sign", TokenBuilder.encryptUserToken())
            ApiClient.shared.service.addRedBag(commonParam, createJsonBody(jsonObject.toJsonString()))
        }
    }

    /**
     * Fetches the shared app configuration from the getAppCommon endpoint.
     */
    override suspend fun fetchVmConf(): VmConf? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            ApiClient.shared.service.getAppCommon(commonParam)
        }
    }

    /**
     * Fetches the Cocos start-up data with only the common parameters.
     */
    override suspend fun fetchCocosInit(): CocosInit? {
        return apiCall {
            val commonParam = CommonParams.getCommonParams()
            ApiClient.shared.service.getCocosInit(commonParam)
        }
    }
}
