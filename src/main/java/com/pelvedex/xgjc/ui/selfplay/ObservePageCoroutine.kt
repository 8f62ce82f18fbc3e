/*
 * Reacts to every count change by updating the wheel's progress label. When the count reaches 3,
 * it increments the stored turn-table counter and hands off to the award. For any other count, it
 * resets the wheel and binds a click that fetches withdraw info before opening the wheel popup.
 */
package com.pelvedex.xgjc.ui.selfplay

import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.utils.Preferences
import kotlinx.coroutines.flow.collectLatest

class ObservePageCoroutine(private val activity: DramaSelfDetailActivity) {

    suspend operator fun invoke() {
        activity.pageViewModel.countState.collectLatest { integer ->
            activity.mBinding.lunPanView.setLunNum("$integer/3")
            if (integer == 3) {
                // The stored count goes up by one each time the count reaches 3.
                Preferences.setTurnTableTimes(Preferences.getTurnTableTimes() + 1)
                activity.manageAward()
            } else {
                activity. mBinding.lunPanView.reset()
                ClickUtils.setOnClick(activity. mBinding.lunPanView) {
                    activity. getSobWithdrawInfo {
                        it.sobInfo?.let {
                            activity.showMoneyAnim(it.sob!!)
                        }
                        activity.showLunPanPop(it, false, false)
                    }
                }
            }
        }
    }


}
