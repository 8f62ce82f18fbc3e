/*
 * Implements the two invite-withdrawal network calls, each wrapped in the base repository's
 * apiCall, which yields a nullable result.
 */
package com.pelvedex.xgjc.ui.allwithdraw

import com.android.base.application.AppInfo
import com.pelvedex.xgjc.business.utils.TokenBuilder
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.net.beans.InviteWithdrawInfo
import com.pelvedex.xgjc.net.beans.InviteWithdrawResult
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.net.loader.JsonRequest

class AllWithdrawRepository : BaseRepository(), IAllWithdrawRepository {

    override suspend fun inviteWithdraw(): InviteWithdrawResult? {
        return apiCall {
            ApiClient.shared.service.withdrawInvite(
                CommonParams.getCommonParams(),
                JsonRequest.createBaseRequest().apply {
                    // The withdrawal body is the base JSON request plus a sign from the encrypted
                    // user token and the stored wechatId. It is sent as a JSON body together with
                    // the common parameters.
                    put("sign", TokenBuilder.encryptUserToken())
                    put("wechatId", AppInfo.getInstance().wechatId)
                }.toJsonString().let(::createJsonBody)
            )
        }
    }

    override suspend fun getAmount(): InviteWithdrawInfo? {
        return apiCall {
            // Reading the info needs only the common parameters, with no request body.
            ApiClient.shared.service.getInviteWithdrawInfo(CommonParams.getCommonParams())
        }
    }
}
