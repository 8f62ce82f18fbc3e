/*
 * Defines fetching the withdrawal record list, which may be null.
 */
package com.pelvedex.xgjc.ui.withdrawhistory

import com.pelvedex.xgjc.net.beans.WithdrawRecord

interface WithdrawHistoryRepository {

    suspend fun fetchHistory(): List<WithdrawRecord>?
}
