/*
 * Applies a small-reward response: the optional callback runs first, then DataManager's level info
 * and balance are updated, the reward animates and the ladder popup shows.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.abt.LadderPopupController
import com.pelvedex.xgjc.ui.main.HbReward
import com.pelvedex.xgjc.ui.utils.DataManager

fun smallWantCoroutine(
    callback: ((SmallWantRespBean) -> Unit)?,
    smallWantBean: SmallWantRespBean,
    data: SmallWantRespBean,
    fragment: TaskFragmentNew
) {
    callback?.invoke(smallWantBean)
    val dataManager = DataManager
    // An empty cache is seeded from the response, so the comparison below has a baseline.
    if (dataManager.levelInfo == null) {
        dataManager.setLevelInfo(smallWantBean.levelInfo)
        dataManager.levelInfo?.totalEpisodes = smallWantBean.totalEpisodes
    }
    // Take over the response's level info when it is ahead of the cached one
    val levelInfo = data.levelInfo
    val currentLevelInfo = dataManager.levelInfo
    if (currentLevelInfo != null && levelInfo != null) {
        val totalEpisodes = data.totalEpisodes
        // If the cache holds 5 episodes, a response of 8 replaces it, while a response of 0 or 5
        // keeps the cache.
        if (totalEpisodes > 0 && totalEpisodes > currentLevelInfo.totalEpisodes) {
            levelInfo.totalEpisodes = data.totalEpisodes
            dataManager.setLevelInfo(data.levelInfo)
        }
    }
    // The balance is read before setBalance, so HbReward gets the old balance, the reward and the
    // new total, for example 100, 20 and 120.
    val preBalance = dataManager.balance
    dataManager.setBalance(data.redBagInfo.total)
    val hbReward = HbReward(preBalance, data.redBagInfo.redBag, data.redBagInfo.total)
    fragment.startRedbagAnimation(hbReward)
    val ladderController = LadderPopupController.controllerFactory.instance
    ladderController.show(fragment.hostActivity)
}
