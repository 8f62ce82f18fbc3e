/*
 * Handles the lock popup and its sob amount. If LotteryManager.tryForceAd() is true, it shows a
 * loading tip and loads a reward ad. That ad's success, skip and finish callbacks go to
 * unlockWithAd, unlockWithSkip (both with a null popup) and continueAfterAd. Otherwise the sob
 * goes to handleSmallAward. Either way it then shows the ladder popup, stops lunPanView rotation,
 * starts the page view model and stops the lun pan animation.
 */
package com.pelvedex.xgjc.ui.selfplay

import com.pelvedex.xgjc.abt.LadderPopupController
import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.ui.video.lottery.LotteryManager
import com.pelvedex.xgjc.ui.view.popup.TipViews

internal class LockPopupHandler(
    private val activity: DramaSelfDetailActivity
) : (PopupDialog, Long) -> Unit {

    override fun invoke(popup: PopupDialog, sob: Long) {
        if (LotteryManager.tryForceAd()) {
            TipViews.showLoadingTip()
            activity.loadRewardAd(
                activity.getDramaTag(),
                0,
                object : ValueCallback() {
                    public override fun onValueChanged(n: Int, n1: Int, b: Boolean) {
                        activity.unlockWithAd(null, n, n1, 0)
                    }
                },
                object : RangeCallback() {
                    public override fun onRangeChanged(n: Int, n1: Int) {
                        activity.unlockWithSkip(null, n, n1)
                    }
                },
                {
                    activity.continueAfterAd()
                }
            )
        } else {
            activity.handleSmallAward(sob)
        }
        LadderPopupController.controllerFactory.instance.show(activity)
        activity.mBinding.lunPanView.stopRotate()
        activity.pageViewModel.start()
        activity.stopLunPanAnim()
    }
}
