/*
 * Runs when the popup is shown. Outside the third round, it first checks that the balance covers
 * the first product's amount; if not, it resumes the video, shows a toast and stops. It then opens
 * the withdraw hint, whose confirm action requests a withdrawal of the first product and toasts
 * the result. The other actions open the invite page or resume the video.
 */
package com.pelvedex.xgjc.ui.selfplay

import androidx.lifecycle.lifecycleScope
import com.android.base.helper.ToastHelper
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.ui.invite.InvitePageActivity
import com.pelvedex.xgjc.ui.view.popup.PopupHelper

class SobPopupLambda(
    private val sobResp: SobInfoResult?,
    private val activity: DramaSelfDetailActivity,
    private val isThree : Boolean
) :
    Function1<PopupDialog, Unit> {
    override fun invoke(popup: PopupDialog) {
        // Starts true, so a caught exception below leaves withdrawal allowed; a null sob or an
        // empty product list still lets the hint show.
        var canWithdraw = true
        var balance: Long
        val sobInfo = sobResp?.sobInfo
        // The third round skips the balance check.
        if (sobInfo != null && !isThree) {
            try {
                balance = sobInfo.sob!!
                // Example: a balance of 50 against an amount of 30 passes, but against 80 it
                // fails.
                canWithdraw = balance >= sobInfo.productDtos[0].amount
            } catch (e: Exception) {
            }
            if (!canWithdraw) {
                activity.playerFragment?.resumeVideo()
                ToastHelper.show("当前余额不足")
                return
            }
        }

        PopupHelper.showWithdrawHint(activity, sobResp!!, {}, {
            // The request runs only while the activity is at least started, and it returns quietly
            // when there is no info or no product.
            activity.lifecycleScope.launchWhenStarted {
                val products = sobResp?.sobInfo ?: return@launchWhenStarted
                val sobProduct = products.productDtos.firstOrNull() ?: return@launchWhenStarted
                val sobResult = activity.mainViewModel.fetchWithdrawResult(sobProduct.id)
                if (sobResult != null) {
                    if (sobResult.isSuccess()) {
                        val sobResultData = sobResult.result
                        if (sobResultData != null) {
                            ToastHelper.show("提现成功")
                        }
                    } else {
                        ToastHelper.show(sobResult.message)
                    }
                }
            }
        }, { InvitePageActivity.start(activity) }, {
            activity.playerFragment?.resumeVideo()
        })
    }
}
