/*
 * Builds the daily-login popup from a rate. Its first action plays an ad that ends in
 * DailyLoginAdCallback, and its second requests a small reward with 0 that ends in
 * DailyLoginRewardCallback; both paths reach doCompleteTask.
 */
package com.pelvedex.xgjc.ui.task

import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.ui.view.popup.PopupHelper

class DailyLoginDialog(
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
            fragment.showHbAd("每日登录", DailyLoginAdCallback(fragment, item))
        }, {
            fragment.getSmallMoney(0, DailyLoginRewardCallback(fragment, item))
        })
    }
}
