/*
 * Handles a finished task: shows the red-bag amount, plays the larger sound when isWatchAd is set
 * and the smaller one otherwise, then animates from DataManager's cached balance using the given
 * reward and total.
 */
package com.pelvedex.xgjc.ui.task

import androidx.lifecycle.lifecycleScope
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import kotlinx.coroutines.launch

class CompleteTaskCallback(
    private val fragment: TaskFragmentNew,
    private val redbag: Long,
    private val isWatchAd: Boolean,
    private val total: Long
) : (TaskCompleteResultBean) -> Unit {
    override fun invoke(data: TaskCompleteResultBean) {
        fragment.showRedbagAmount(redbag, "每日福利奖励")
        if (isWatchAd) {
            SoundPlayer.playLoveRedpacket()
        } else {
            SoundPlayer.playSmallLoveRedpacket()
        }
        val preBalance = DataManager.balance
        val hbReward = HbReward(preBalance, redbag, total)
        fragment.startRedbagAnimation(hbReward)
        // The task list reload runs last, in the fragment's lifecycle scope.
        fragment.lifecycleScope.launch {
            completeTaskCoroutine(fragment)
        }
    }
}
