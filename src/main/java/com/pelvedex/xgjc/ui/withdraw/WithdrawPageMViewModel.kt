/*
 * Drives the withdraw page through a repository: suspend calls run the requests, publish page info
 * on a state flow and pass other results to callbacks, logging an analytics event after the
 * withdraw and reward calls.
 */
package com.pelvedex.xgjc.ui.withdraw

import com.android.base.net.BaseResponse
import com.pelvedex.xgjc.ad.util.AnalyticsManager
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.LunPanPush
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.net.beans.WithdrawRedbagResult
import kotlinx.coroutines.flow.MutableStateFlow

class WithdrawPageMViewModel : BaseViewModel() {

    private val repository: WithdrawRepository = WithdrawPageMRepository()

    /**
     * Starts as null and keeps its last value, since withDrawInfo only writes non-null results.
     */
    val flow: MutableStateFlow<WithdrawRedbagInfo?> by lazy { MutableStateFlow(null) }

    init {
        WithdrawRem.load()
    }

    fun trackWithdrawPage() {
        AnalyticsManager.report2("withdrawal", 2)
    }

    suspend fun prepare() {
        repository.withDrawConfig()
    }

    suspend fun withDrawInfo() {
        val data = repository.withdrawInfo()
        data?.let {
            flow.value = it
        }
    }

    suspend fun withdraw(orderId: Int, onResult: (BaseResponse<WithdrawRedbagResult>?) -> Unit) {
        val withdraw = repository.withdraw(orderId)
        // Reported after the request returns, whether or not the response is null.
        this.trackWithdrawPage()
        onResult(withdraw)
    }

    suspend fun withdrawReward(onResult: (LunPanPush?) -> Unit) {
        val withdrawReward = repository.withdrawReward()
        this.trackWithdrawPage()
        onResult(withdrawReward)
    }

    suspend fun fetchLunPanPush(orderId: Int, onResult: (LunPanPush?) -> Unit): LunPanPush? {
        // Hands the callback to the repository and returns its result, with no analytics event.
        return repository.withdrawScaleUpReward(orderId, onResult)
    }

}
