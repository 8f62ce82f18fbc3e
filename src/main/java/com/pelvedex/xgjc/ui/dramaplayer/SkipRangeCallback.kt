/*
 * Handles the range picked in the skip popup by dismissing it, resetting both lottery counters and
 * showing the skip toast.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.android.base.application.BaseApp
import com.android.base.helper.ToastHelper
import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.ui.video.lottery.LotteryManager
import com.rnxun.wyjc.R

class SkipRangeCallback(
    private val dialog: PopupDialog,
    private val activity: DramaApiDetailActivity
) : RangeCallback() {
    override fun onRangeChanged(start: Int, end: Int) {
        dialog.dismiss()
        LotteryManager.resetNormalCount()
        LotteryManager.resetMustSkipCount()
        ToastHelper.show(BaseApp.instance().getString(R.string.toast_skip1))
        activity.pageViewModel.lookVideo(start, end, true, 0) {
        }
        // The award flag is cleared only after lookVideo, which reports start and end with true.
        activity.awardShowing = false
    }
}
