/*
 * Ends the unlock popup by the skip route. It dismisses the popup, resets both LotteryManager
 * counts, shows the skip toast and records the view. Then it clears the activity's award and
 * unlock-dialog flags.
 */
package com.pelvedex.xgjc.ui.selfplay

import com.android.base.application.BaseApp
import com.android.base.callback.Callback
import com.android.base.helper.ToastHelper
import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.ui.video.lottery.LotteryManager
import com.rnxun.wyjc.R

class SkipUnlockListener(
    private val popup: PopupDialog,
    private val activity: DramaSelfDetailActivity,
    private val no: Callback?
) : RangeCallback() {

    override fun onRangeChanged(videoId: Int, reward: Int) {
        popup.dismiss()
        LotteryManager.resetNormalCount()
        LotteryManager.resetMustSkipCount()
        ToastHelper.show(BaseApp.instance().getString(R.string.toast_skip1))

        // This call passes true and 1, where the ad-complete path passes false and 3. The result
        // callback is ignored here.
        activity.pageViewModel.lookVideo(videoId, reward, true, 0, 1, {})
        activity.awardShowing = false
        activity.unlockDialogShowing = false
        // Ends as a cancel of the unlock popup does.
        no?.call()
    }
}
