/*
 * Declares the suspend calls behind the withdraw screen: submitting a withdrawal for a product,
 * fetching info, rewards and config. Only withdraw returns the whole BaseResponse rather than its
 * unwrapped data.
 */
package com.pelvedex.xgjc.ui.withdraw

import com.android.base.net.BaseResponse
import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.net.beans.WithdrawRedbagResult

interface WithdrawRepository {

    suspend fun withdraw(product: Int): BaseResponse<WithdrawRedbagResult>?

    suspend fun withdrawInfo(): WithdrawRedbagInfo?

    suspend fun withdrawReward(): LunPanPush?

    suspend fun withDrawConfig(): LunPanPush?

    suspend fun withdrawScaleUpReward(id: Int, callback: (LunPanPush?) -> Unit): LunPanPush?
}
