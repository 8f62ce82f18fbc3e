/*
 * Turns an offered amount and the item's showAmount into display text, then opens a popup with two
 * claim paths: an ad via showHbAd that completes the task as kind 1, or getSmallMoney completing
 * it as kind 2.
 */
package com.pelvedex.xgjc.ui.task

import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.ui.view.popup.PopupHelper

class DailyBoxCallback(private val item: TaskItemNewBean, private val tfn: TaskFragmentNew) :
    Function1<Int, Unit> {
    override fun invoke(pos: Int) {
        var amountAd = pos.toString()
        if (pos > 100) {
            amountAd = MoneyFormat.format(pos) + "元"
        }
        // Large amounts are converted to money and shown with the yuan suffix
        var amount = item.showAmount.toString()
        if (item.showAmount > 100) {
            // toFloat().toInt() truncates, so formatted text "1.50" would show as "1元"; the check
            // is strict, so exactly 100 stays plain "100".
            amount = MoneyFormat.format(item.showAmount).toFloat().toInt().toString() + "元"
        }
        PopupHelper.showTaskDoSign(tfn.hostActivity, "每日福利", amount,
            amountAd, money = 2, {
                tfn.showHbAd("今日领取${item.limit}次宝箱", { rewardAmount, rewardSecond ->
                    tfn.doCompleteTask(rewardAmount, rewardSecond, item.id, 1, true)
                })
            }
        ) {
            tfn.getSmallMoney(0, {
                tfn.doCompleteTask(it.redBagInfo.redBag, it.redBagInfo.total, item.id, 2)
            })
        }
    }
}
