/*
 * Collects the page view model's non-null results and, while the count is not 3, fetches withdraw
 * info, plays the money animation for its balance and shows a red bag on the wheel view.
 */
package com.pelvedex.xgjc.ui.selfplay

import com.android.base.helper.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class CollectSmallAddCoroutine(private val activity: DramaSelfDetailActivity) {
    suspend operator fun invoke() {
        // collectLatest cancels any unfinished block when a newer result arrives.
        activity.pageViewModel.resultFlow.filterNotNull().collectLatest { result ->
            Logger.log("轮盘上报 第一第二圈 == $result")
            // Only the first two rounds are handled here; the third round goes to the award
            if (activity.pageViewModel.countState.value != 3) {
                result.sobInfo?.sob?.let {
                    activity. getSobWithdrawInfo {
                        it.sobInfo?.let {
                            activity.showMoneyAnim(it.sob!!)
                        }
                    }
                    activity.mBinding.lunPanView.showRedBag(it)
                }
            }
        }
    }


}
