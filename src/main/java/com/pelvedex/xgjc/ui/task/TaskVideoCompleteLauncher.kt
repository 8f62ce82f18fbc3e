package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.DataManager

/**
 * Reports a finished video. The callback fires only when the response carries a red bag, and it
 * receives that bag's amount and bonus.
 */
internal suspend fun TaskFragmentNew.videoComplete(ecpm: Int, hasClick: Int, hbAcquiredCallback: ((Long, Long) -> Unit)? = null) {
    TaskFragmentNew.getMainViewModelStatic(this)
        .reportVideoCompleted(ecpm, hasClick, false, 1, 0) {
            it.redBagInfo?.let {
                TaskFragmentNew.startRedbagAnimation(
                    this,
                    HbReward(
                        DataManager.balance,
                        it.amount,
                        it.bonus
                    )
                )
                hbAcquiredCallback?.invoke(it.amount, it.bonus)
            }

            // 在 CoCosInit 流中累加开箱次数
            TaskFragmentNew.getMainViewModelStatic(this).cocosInitFlow().value.apply {
                dailyOpenBoxTimes++
            }

            TaskFragmentNew.getMainViewModelStatic(this).cocosInitFlow().value.refreshStatus()

            // Below the daily box limit the step becomes 60, otherwise -1. With a limit of 10, the
            // tenth open sets -1.
            if (TaskFragmentNew.getMainViewModelStatic(this).cocosInitFlow().value.dailyOpenBoxTimes < VmConf.instance().boxDayLimit) {
                TaskFragmentNew.getMainViewModelStatic(this).videoStep().value = 60
            } else { // 到达开箱限制
                TaskFragmentNew.getMainViewModelStatic(this).videoStep().value = -1
            }
        }
}
