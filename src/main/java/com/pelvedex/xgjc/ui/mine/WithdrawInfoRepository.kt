/*
 * Suspending source of withdraw info, which may return null.
 */
package com.pelvedex.xgjc.ui.mine

import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo

interface WithdrawInfoRepository {
    suspend fun getWithdrawInfo(): WithdrawRedbagInfo?
}
