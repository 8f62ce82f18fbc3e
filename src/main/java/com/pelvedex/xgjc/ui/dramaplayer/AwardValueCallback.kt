/*
 * Handles the value picked in the award popup. It clears the activity's award flag, dismisses the
 * dialog, resets both lottery counters and reports the view. It then requests the unlock on the
 * activity's lifecycle scope and merges any result into the activity and the stored record.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import androidx.lifecycle.lifecycleScope
import com.android.base.callback.Callback
import com.bytedance.sdk.dp.DPDrama
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.video.lottery.LotteryManager

class AwardValueCallback(
    private val activity: DramaApiDetailActivity,
    private val dialog: PopupDialog,
    private val unit: Callback?,
    private val drama: DPDrama,
    private val unlock: MutableList<Int>,
    private val index: Long
) : ValueCallback() {
    override fun onValueChanged(value: Int, position: Int, includeCurrent: Boolean) {
        activity.awardShowing = false
        dialog.dismiss()
        LotteryManager.resetNormalCount()
        LotteryManager.resetMustSkipCount()
        // The includeCurrent argument is not used; this call always passes false and 0 with an
        // empty completion block.
        activity.pageViewModel.lookVideo(value, position, false, 0) {
        }
        // launchWhenStarted holds the request until the activity is at least started, and unit is
        // called at the end without waiting for it.
        activity.lifecycleScope.launchWhenStarted {
            val deLockResult = activity.pageViewModel.requestDeLock(
                drama.id.toInt(),
                drama.title,
                drama.total,
                drama.coverImage,
                drama.status,
                unlock
            )
            // On a null result, unlockSet and the record stay unchanged, but unlockDialogShowing
            // is still cleared.
            if (deLockResult != null) {
                for (i in deLockResult.deBlockingVideoInfo.unlock) {
                    activity.unlockSet.add(i)
                }
                DataManager.updateRecordFromUnlock(deLockResult)
                activity.widget?.setCurrentDramaIndex(index.toInt())
            }
            activity.unlockDialogShowing = false
        }
        unit?.call()
    }
}
