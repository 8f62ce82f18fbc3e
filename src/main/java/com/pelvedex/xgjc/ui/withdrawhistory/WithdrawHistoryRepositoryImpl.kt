/*
 * Fetches withdrawal history from the remote API, sending the common request parameters through
 * BaseRepository's apiCall wrapper, and returns its nullable result unchanged.
 */
package com.pelvedex.xgjc.ui.withdrawhistory

import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.net.beans.WithdrawRecord
import com.pelvedex.xgjc.net.loader.ApiClient

class WithdrawHistoryRepositoryImpl : BaseRepository(), WithdrawHistoryRepository {

    override suspend fun fetchHistory(): List<WithdrawRecord>? {
        return apiCall {
            ApiClient.shared.service.gameWithdrawHistory(CommonParams.getCommonParams())
        }
    }
}
