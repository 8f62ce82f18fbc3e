/*
 * Passes ecpm and hasClick to mainViewModel.lookVideo with fixed remaining arguments; its callback
 * animates any red-bag reward, increments the daily box-open count and sets countFlow to 60 or -1
 * against the daily limit. The initStateFlow value must be non-null when the callback runs.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.DataManager

internal suspend fun TaskFragmentNew.videoComplete(ecpm: Int, hasClick: Int, hbAcquiredCallback: ((Long, Long) -> Unit)? = null) {
    this.mainViewModel
        .lookVideo(ecpm, hasClick, false, 1, 0) {
            it.redBagInfo?.let {
                startRedbagAnimation(
                    HbReward(
                        DataManager.balance,
                        it.redBag,
                        it.total
                    )
                )
                hbAcquiredCallback?.invoke(it.redBag, it.total)
            }

            // 在 CoCosInit 流中累加开箱次数
            this.mainViewModel.initStateFlow.value!!.apply {
                dailyOpenBoxTimes++
            }

            this.mainViewModel.initStateFlow.value!!.asRememberable()

            // With boxDayLimit 5, a count raised from 4 to 5 sets -1; from 3 to 4 sets 60.
            if (this.mainViewModel.initStateFlow.value!!.dailyOpenBoxTimes < VmConf.getShared().boxDayLimit) {
                this.mainViewModel.countFlow.value = 60
            } else { // 到达开箱限制
                this.mainViewModel.countFlow.value = -1
            }
        }
}
