/*
 * Builds the red-bag task popup from a rate. Its ad action uses a label built from item.limit and
 * ends in RedbagAdCallback, and its other action requests a small reward with 0 that ends in
 * RedbagRewardCallback.
 */
package com.pelvedex.xgjc.ui.task

import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.ui.view.popup.PopupHelper

class RedbagDialog(
    private val item: TaskItemNewBean,
    private val fragment: TaskFragmentNew
) : (Int) -> Unit {
    override fun invoke(rate: Int) {
        // Rates above 100 go through MoneyFormat with a yuan suffix, while 100 or less stay bare,
        // so 80 shows as "80".
        val subTitle = if (rate > 100) MoneyFormat.format(rate) + "元" else rate.toString()
        // Shown amount is cut to whole yuan
        val redbag = if (item.showAmount > 100) MoneyFormat.format(item.showAmount).toFloat().toInt().toString() + "元" else item.showAmount.toString()
        PopupHelper.showTaskDoSign(fragment.hostActivity, "每日福利", redbag, subTitle, 2, {
            fragment.showHbAd("今日领取" + item.limit + "次看剧红包", RedbagAdCallback(fragment, item))
        }, {
            fragment.getSmallMoney(0, RedbagRewardCallback(fragment, item))
        })
    }
}
