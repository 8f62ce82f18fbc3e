package com.pelvedex.xgjc.ui.selfplay

import com.android.base.helper.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.f_2

class CollectSmallAddCoroutine(private val activity: DramaSelfDetailActivity) {
    suspend operator fun invoke() {
        // collectLatest drops the previous block when a newer result arrives.
        f_2.m(activity.pageViewModel.smallAddFlow()).collectLatest { result ->
            Logger.log("轮盘上报 第一第二圈 == $result")
            // Only the first two rounds are handled here; the third round goes to the award
            if (activity.pageViewModel.lunPanCountFlow().value != 3) {
                // Nothing happens when the result carries no added amount.
                result.addSobInfo?.amount?.let {
                    activity. getSobWithdrawInfo {
                        it.sobInfo?.let {
                            activity.showMoneyAmount(it.sob!!)
                        }
                    }
                    // The added amount shows immediately; the balance updates in the callback
                    // above.
                    activity.mBinding.lunPanView.showRedBag(it)
                }
            }
        }
    }


}
