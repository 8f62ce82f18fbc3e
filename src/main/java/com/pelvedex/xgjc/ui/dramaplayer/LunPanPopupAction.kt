/*
 * Runs when the popup is acted on. It first resets the lun pan view and the view model. In guide
 * mode it launches the energy push on the lifecycle scope, opens the withdraw screen and finishes
 * this activity. Otherwise it loads a reward ad whose callbacks carry this popup. resetLunPan is
 * called on both paths.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import androidx.lifecycle.lifecycleScope
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity

class LunPanPopupAction(
    private val activity: DramaApiDetailActivity,
    private val isGuide: Boolean
) : Function1<PopupDialog, kotlin.Unit> {
    override fun invoke(popup: PopupDialog) {
        activity.mBinding.lunPanView.reset()
        activity.pageViewModel.restart()
        if (isGuide) {
            activity.lifecycleScope.launchWhenStarted {
                PopupEnergyCoroutine(activity).invoke()
            }
            WithdrawActivity.start(activity)
            activity.finish()
        } else {
            val ad = activity.adSceneName()
            // Unlike PlayOptionsAction, the slot id comes from AdSlotIds, and both listeners are
            // built with this popup so that unlock handling knows about it.
            activity.loadRewardAd(
                ad, AdSlotIds.getRewardPosId(),
                PopupProgressListener(activity, popup),
                PopupCountListener(activity, popup)
            ) {
                activity.continueAfterAd()
            }
        }
        activity.resetLunPan()
    }
}
