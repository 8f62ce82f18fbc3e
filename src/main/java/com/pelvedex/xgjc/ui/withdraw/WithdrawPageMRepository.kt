/*
 * Sends the withdraw page's network requests through ApiClient's shared service, attaching the
 * common params to every request. Requests that need a body build it as a JSON string from a base
 * request and wrap it with createJsonBody. withdraw runs on the IO dispatcher and catches errors
 * itself, returning a BaseResponse either way. The other methods return the unwrapped data from
 * BaseRepository's apiCall.
 */
package com.pelvedex.xgjc.ui.withdraw

import com.android.base.application.AppInfo
import com.android.base.helper.Logger
import com.android.base.net.BaseResponse
import com.android.base.net.exception.ExceptionParser
import com.pelvedex.xgjc.business.utils.TokenBuilder
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.net.beans.WithdrawRedbagResult
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.net.loader.JsonRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithdrawPageMRepository : BaseRepository(), WithdrawRepository {

    override suspend fun withdraw(product: Int): BaseResponse<WithdrawRedbagResult>? =
        withContext(Dispatchers.IO) {
            // Both start as null, so if the request succeeds, exception stays null and the
            // service's response is returned unchanged.
            var response: BaseResponse<WithdrawRedbagResult>? = null
            var exception: com.android.base.net.exception.ApiException? = null
            try {
                response = ApiClient.shared.service.withdrawRedBag(
                    CommonParams.getCommonParams(),
                    JsonRequest.createBaseRequest().apply {
                        put("wechatId", AppInfo.getInstance().getWechatId())
                        // The sign comes from TokenBuilder.encryptUserToken and is sent next to
                        // the wechatId and product id.
                        put("sign", TokenBuilder.encryptUserToken())
                        put("productId", product)
                    }.toJsonString().let(::createJsonBody)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, not only network ones, is parsed into an ApiException whose code
                // and message feed the fallback response below.
                exception = ExceptionParser.parse(e)
                Logger.log("[网络报错flow】===${exception.toString()}==${Thread.currentThread().name}")
            }
            // On failure, turn the exception into a response carrying its code and message
            exception?.let {
                response = BaseResponse()
                // The !! cannot fail here, because response was assigned a new BaseResponse on the
                // line above.
                response!!.code = it.code
                response!!.message = it.message
            }
            return@withContext response
        }

    /**
     * The callback gets the same result that is returned, null included, before the method
     * returns.
     */
    override suspend fun withdrawScaleUpReward(id: Int, callback: (LunPanPush?) -> Unit): LunPanPush? {
        val result = apiCall {
            ApiClient.shared.service.redBagRatioReward(
                CommonParams.getCommonParams(),
                JsonRequest.createBaseRequest().apply {
                    put("id", id)
                }.toJsonString().let(::createJsonBody)
            )
        }
        callback(result)
        return result
    }
    /**
     * Error handling is left to apiCall, unlike withdraw, which catches locally.
     */
    override suspend fun withdrawInfo(): WithdrawRedbagInfo? =
        apiCall {
            ApiClient.shared.service.getWithdrawInfo(
                CommonParams.getCommonParams()
            )
        }

    override suspend fun withdrawReward(): LunPanPush? =
        apiCall {
            ApiClient.shared.service.withdrawalReward(
                CommonParams.getCommonParams()
            )
        }

    /**
     * The config is read from the getGameConfig endpoint and typed as LunPanPush, like
     * withdrawReward's result.
     */
    override suspend fun withDrawConfig(): LunPanPush? =
        apiCall {
            ApiClient.shared.service.getGameConfig(
                CommonParams.getCommonParams()
            )
        }
}
