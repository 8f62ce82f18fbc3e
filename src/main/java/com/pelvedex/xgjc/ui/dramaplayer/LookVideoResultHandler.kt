/*
 * Exposes a callback that, when a look-video result carries red-bag info, plays a sound, shows a
 * reward tip, reveals the red-bag title and reports the increase to the activity.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.net.beans.LookVideoResult
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.pelvedex.xgjc.ui.view.popup.TipViews

internal class LookVideoResultHandler(private val activity: DramaApiDetailActivity) {
    val callback: (LookVideoResult) -> Unit = {
        it.redBagInfo?.let { redBagInfo ->
            SoundPlayer.playBigReward()
            TipViews.showRewardTip(2, redBagInfo.redBag)
            ViewUtils.show(activity.mBinding.redbagTitle)
            // This is total minus redBag: total 100 and redBag 30 give 70. Nothing here runs when
            // redBagInfo is null.
            val progress = redBagInfo.total - redBagInfo.redBag
            activity.mBinding.redbagTitle.showAmount(progress)
            activity.showRedbagIncrease(HbReward(progress, redBagInfo.redBag, redBagInfo.total))
        }
    }
}
