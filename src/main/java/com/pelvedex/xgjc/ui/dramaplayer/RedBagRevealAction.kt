/*
 * Plays the big reward sound and shows the red bag title with the amount that remains. It then
 * passes the current balance, the red bag and the total to showRedbagIncrease.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.net.beans.EnergyInfo
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.SoundPlayer

class RedBagRevealAction(
    private val activity: DramaApiDetailActivity,
    private val redBagInfo: EnergyInfo
) : Function0<kotlin.Unit> {
    override fun invoke() {
        SoundPlayer.playBigReward()
        ViewUtils.show(activity.mBinding.redbagTitle)
        // For example, a total of 500 and a red bag of 120 show 380.
        val remaining = redBagInfo.total - redBagInfo.redBag
        activity.mBinding.redbagTitle.showAmount(remaining)
        activity.showRedbagIncrease(HbReward(
            DataManager.balance,
            redBagInfo.redBag,
            redBagInfo.total
        ))
    }
}
