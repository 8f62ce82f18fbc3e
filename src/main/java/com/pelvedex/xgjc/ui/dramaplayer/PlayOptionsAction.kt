/*
 * Picks the reward path after the play options. Guide mode unlocks through the ad path at once.
 * Otherwise, if LotteryManager allows a forced ad, a reward ad is loaded, and if not, a small
 * award is given. The lun pan view, the view model and the lun pan state are reset on every path.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.ui.video.lottery.LotteryManager
import com.pelvedex.xgjc.ui.view.popup.TipViews

class PlayOptionsAction(
    private val isGuide: Boolean,
    private val activity: DramaApiDetailActivity
) : Function0<kotlin.Unit> {
    override fun invoke() {
        if (isGuide) {
            // The values -1, 0 and false go in as though they came from an ad callback, with no
            // popup.
            activity.unlockWithAd(null, -1, 0, false)
        } else {
            if (LotteryManager.tryForceAd()) {
                TipViews.showLoadingTip()
                val ad = activity.adSceneName()
                activity.loadRewardAd(
                    ad, 0,
                    DefaultProgressListener(activity),
                    DefaultCountListener(activity)
                ) {
                    activity.continueAfterAd()
                }
            } else {
                activity.awardSmall()
            }
        }
        activity.mBinding.lunPanView.reset()
        activity.pageViewModel.restart()
        activity.resetLunPan()
    }
}
