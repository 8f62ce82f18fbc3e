/*
 * Handles a completed reward ad for the unlock popup. It clears the award flag, dismisses the
 * popup, resets both LotteryManager counts and records the view; a result holding red bag info
 * plays the reward sound, shows a tip and animates the red bag title. A coroutine in the
 * activity's lifecycleScope then requests the unlock for unlockList and merges the returned
 * indexes into unlockedIndexes. Only after that does it clear unlockDialogShowing and call the
 * callback.
 */
package com.pelvedex.xgjc.ui.selfplay

import androidx.lifecycle.lifecycleScope
import com.android.base.callback.Callback
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.pelvedex.xgjc.ui.video.lottery.LotteryManager
import com.pelvedex.xgjc.ui.view.popup.TipViews
import com.android.base.helper.ViewUtils
import kotlinx.coroutines.launch

/**
 * 广告观看完成监听器
 * 处理广告观看成功的回调
 */
class VideoCompleteListener(
    private val activity: DramaSelfDetailActivity,
    private val popup: PopupDialog,
    private val data: VideoData,
    private val unlockList: List<Int>,
    private val callback: Callback?
) : ValueCallback() {

    /**
     * 广告观看成功
     */
    override fun onValueChanged(videoId: Int, reward: Int, hasMore: Boolean) {
        // 重置弹窗状态
        activity.awardShowing = false
        popup.dismiss()
        // 重置抽奖状态
        LotteryManager.resetNormalCount()
        LotteryManager.resetMustSkipCount()
        // 记录看视频
        activity.pageViewModel.lookVideo(videoId, reward, false, 0, 3, { result ->
            // 处理红包奖励
            result.redBagInfo?.let { reward ->
                val count = reward.redBag
                SoundPlayer.playBigReward()
                TipViews.showRewardTip(2, count)
                ViewUtils.show(activity.mBinding.redbagTitle)
                // This is the amount before this reward: total 150 and redBag 30 give 120, which
                // is shown first. HbReward(120, 30, 150) then drives the animation.
                val i = reward.total - reward.redBag
                activity.mBinding.redbagTitle.showAmount(i)
                // 更新红包UI
                activity.animateRedbagReward(HbReward(i, reward.redBag, reward.total))
            }
        })
        // 请求解锁
        activity.lifecycleScope.launch {
            // Nothing here waits for the lookVideo result before asking for the unlock.
            val requestDeLock = activity.pageViewModel.requestDeLock(
                data.videoId.toString(),
                data.title,
                data.total,
                data.stagePhoto,
                data.status,
                unlockList
            )
            // A null response skips the index and record updates. The dialog flag is still cleared
            // and the callback is still called.
            requestDeLock?.let { result ->
                // 更新已解锁索引列表
                result.deBlockingVideoInfo?.let { videoInfo ->
                    videoInfo.unlock?.forEach { index ->
                        activity.pageViewModel.unlockedIndexes.add(index.toInt())
                    }
                }
                // 更新记录
                DataManager.updateRecordFromUnlock(result)
            }
            // 重置解锁弹窗显示状态
            activity.unlockDialogShowing = false
            // 通知回调
            callback?.call()
        }
    }
}
