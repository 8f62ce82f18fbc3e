/*
 * Fetches the withdraw info by passing the common request parameters to the API service inside the
 * base repository's apiCall wrapper.
 */
package com.pelvedex.xgjc.ui.mine

import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.common.CommonParams

class MinePageRepository : BaseRepository(), WithdrawInfoRepository {
    override suspend fun getWithdrawInfo(): WithdrawRedbagInfo? {
        return apiCall { ApiClient.shared.service.getWithdrawInfo(CommonParams.getCommonParams()) }
    }
}
