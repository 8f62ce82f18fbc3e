/*
 * Fetches a small video red-bag amount, then offers it in a popup beside the item's own amount.
 * Either claim path, an ad via showHbAd or getSmallMoney, shows the reward, plays a sound and
 * reloads the item's config with loadWvConfig. The callbacks are not suspending, so that reload
 * runs in the fragment's lifecycleScope, which is cancelled when the fragment's lifecycle is
 * destroyed.
 */
package com.pelvedex.xgjc.ui.task

import androidx.lifecycle.lifecycleScope
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import kotlinx.coroutines.launch

suspend fun loadVideoRedbag(tfn: TaskFragmentNew, wvItemBean: TaskWVItemBean) {
    tfn.taskViewModel.getVideoSmallHb(2) { redbagInfo: Int ->
        var amountAd = redbagInfo.toString()
        if (redbagInfo > 100) {
            amountAd = MoneyFormat.format(redbagInfo) + "元"
        }
        // Large amounts are converted to money and shown with the yuan suffix
        var amount = wvItemBean.amount.toString()
        if (wvItemBean.amount > 100) {
            amount = MoneyFormat.format(wvItemBean.amount).toFloat().toInt().toString() + "元"
        }
        PopupHelper.showTaskDoSign(tfn.hostActivity, "看剧赚红包", amount,
            amountAd, 1, {
                // Only the first reward value is used here; the second one is ignored.
                tfn.showHbAd("看剧赚红包", { rewardAmount, _ ->
                    tfn.showRedbagAmount(rewardAmount, "看剧赚红包奖励")
                    SoundPlayer.playLoveRedpacket()
                    tfn.lifecycleScope.launch {
                        tfn.loadWvConfig(wvItemBean)
                    }
                })
            }) {
            tfn.getSmallMoney(2, {
                tfn.lifecycleScope.launch {
                    tfn.showRedbagAmount(
                        it.redBagInfo.redBag, "看剧赚红包奖励"
                    )
                    SoundPlayer.playSmallLoveRedpacket()
                    tfn.loadWvConfig(wvItemBean)
                }
            })
        }

    }
}
