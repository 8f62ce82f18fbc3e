/*
 * Starts an unlock from the unlock popup. It stops lunPanView rotation and starts the page view
 * model. It then loads a reward ad at AdSlotIds.getRewardPosId(). That ad's success, skip and
 * finish callbacks go to unlockWithAd, unlockWithSkip (both given this popup) and continueAfterAd.
 * Last, it stops the lun pan animation.
 */
package com.pelvedex.xgjc.ui.selfplay

import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.dialog.PopupDialog

internal class UnlockPopupHandler(
    private val activity: DramaSelfDetailActivity
) : (PopupDialog) -> Unit {

    override fun invoke(popup: PopupDialog) {
        activity.mBinding.lunPanView.stopRotate()
        activity.pageViewModel.start()

        activity.loadRewardAd(
            activity.getDramaTag(),
            AdSlotIds.getRewardPosId(),
            object : ValueCallback() {
                override fun onValueChanged(p: Int, q: Int, b: Boolean) {
                    activity.unlockWithAd(popup, p, q, 0)
                }
            },
            object : RangeCallback() {
                override fun onRangeChanged(p: Int, q: Int) {
                    activity.unlockWithSkip(popup, p, q)
                }
            },
            {
                activity.continueAfterAd()
            }
        )
        activity.stopLunPanAnim()
    }
}
