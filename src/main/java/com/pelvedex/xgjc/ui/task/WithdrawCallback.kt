/*
 * Formats an offered amount and the item's showAmount, then opens the task popup: the ad path via
 * showHbAd completes the task as kind 1, and the getSmallMoney path completes it as kind 0.
 */
package com.pelvedex.xgjc.ui.task

import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.ui.view.popup.PopupHelper

class WithdrawCallback(private val item: TaskItemNewBean, private val tfn: TaskFragmentNew) :
    Function1<Int, Unit> {
    override fun invoke(pos: Int) {
        var amountAd = pos.toString()
        if (pos > 100) {
            amountAd = MoneyFormat.format(pos) + "元"
        }
        // Large amounts are converted to money and shown with the yuan suffix
        var amount = item.showAmount.toString()
        // The check is strict: a showAmount of exactly 100 stays "100"; above it, the formatted
        // text is truncated to a whole number before 元 is added.
        if (item.showAmount > 100) {
            amount = MoneyFormat.format(item.showAmount).toFloat().toInt().toString() + "元"
        }
        PopupHelper.showTaskDoSign(tfn.hostActivity, "每日福利", amount,
            amountAd, money = 2, {
                tfn.showHbAd("今日提现一次", { rewardAmount, rewardSecond ->
                    tfn.doCompleteTask(rewardAmount, rewardSecond, item.id, 1, true)
                })
            }
        ) {
            tfn.getSmallMoney(0, {
                tfn.doCompleteTask(it.redBagInfo.redBag, it.redBagInfo.total, item.id, 0)
            })
        }
    }
}
