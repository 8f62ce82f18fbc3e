/*
 * Reacts to each emitted count by showing it as count/3 on the wheel. A count of exactly 3 raises
 * the stored turntable counter, calls manageAward and starts rotation. Any other count resets the
 * wheel and rebinds its click action.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.utils.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LunNumCollector(private val activity: DramaApiDetailActivity) : FlowCollector<Int> {
    override suspend fun emit(num: Int) {
        activity.mBinding.lunPanView.setLunNum("$num/3")
        if (num == 3) {
            // 满 3 圈：累加次数
            Preferences.setTurnTableTimes(Preferences.getTurnTableTimes() + 1)
            activity.manageAward()
            activity.mBinding.lunPanView.startRotate()
        } else {
            activity.mBinding.lunPanView.reset()
            ClickUtils.onClick(
                activity.mBinding.lunPanView,
                VideoToastAction(activity),
            )
        }
    }
}
