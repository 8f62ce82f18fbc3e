/*
 * Shows the invite-withdrawal balance and runs the withdraw button. Data comes through
 * AllWithdrawViewModel, which keeps the latest balance in infoFlow. The balance is reloaded on
 * every resume and again after a successful withdrawal, and the button acts only on what infoFlow
 * last held. A tap runs its checks in order: an anonymous user gets the login popup, zero
 * remaining withdrawals gets the today-limit popup, and an amount under the threshold gets the
 * amount-limit popup. Only after all three checks is the withdrawal requested.
 */
package com.pelvedex.xgjc.ui.allwithdraw

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.base.helper.Logger
import com.android.base.helper.fenToYuan
import com.pelvedex.xgjc.agreement.ChannelChecker
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.click
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.pelvedex.xgjc.ui.withdrawhistory.WithdrawHistoryActivity
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

class AllWithdrawActivity : BaseAdaptActivity() {

    private val viewModel by viewModels<AllWithdrawViewModel>()

    /**
     * Waits until the activity is started. A null result leaves the shown amount unchanged, while
     * a non-null one is displayed and also becomes infoFlow's value through the view model.
     */
    private fun requestData() {
        lifecycleScope.launchWhenStarted {
            viewModel.getAmount()?.let { info -> findViewById<TextView>(R.id.tv_amount).text = info.amount.fenToYuan().toString()}

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_allwithdraw
    }

    fun initViews() {
        if (ChannelChecker.isOppoChannel()) {
            findView<TextView>(R.id.tv_rule_detail)?.setText(getString(R.string.allwithdraw_rules_oppo))
        }
        findViewById<View>(R.id.iv_withdraw_back).click { finish() }
        findViewById<View>(R.id.tv_withdraw).click { WithdrawHistoryActivity.start(this@AllWithdrawActivity) }
        findViewById<View>(R.id.tv_dowithdraw).click {
            if (App.isAnonymous()) {
                PopupHelper.showWithdrawLogin(this@AllWithdrawActivity) { finish() }
                return@click
            }
            // If no amount request has returned data yet, infoFlow is null and the tap does
            // nothing.
            viewModel.infoFlow.value?.let { info ->
                Logger.log("AllWithdraw",info)
                // No withdrawals left today shows the today-limit popup instead of withdrawing.
                if (info.lastTimes <= 0) {
                    val instance = Calendar.getInstance()
                    val nowTime = instance.timeInMillis
                    instance.set(Calendar.HOUR_OF_DAY, 0)
                    instance.set(Calendar.MINUTE, 0)
                    instance.set(Calendar.SECOND, 0)
                    instance.set(Calendar.MILLISECOND, 0)

                    val otherTime = instance.timeInMillis
                    //24小时内
                    val diff = 24 * 3600 - (nowTime - otherTime) / 1000
                    PopupHelper.showWithdrawTodayLimit(this@AllWithdrawActivity,diff,lifecycleScope) {}
                    return@click
                }
                var limitAmount = 3000L
                // The amount is compared in the same units it is displayed from through fenToYuan.
                // For an amount of 2500, the popup gets the threshold 3000 and the shortfall 500.
                if (info.amount < limitAmount) {
                    PopupHelper.showWithdrawAmountLimit(this@AllWithdrawActivity,limitAmount,limitAmount-info.amount) {
                    }
                    return@click
                }
                lifecycleScope.launchWhenStarted {
                    viewModel.inviteWithdraw()?.let {
                        // A null withdrawal result shows nothing. The success popup's callback
                        // reloads the amount so the screen and infoFlow reflect the withdrawal.
                        PopupHelper.showWithdrawSuccess(this@AllWithdrawActivity,it.amount) {
                            requestData()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }

    /**
     * The disposable created here is disposed and cleared in onDestroy.
     */
    override fun initData() {
        disposable = CompositeDisposable()
        initViews()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AllWithdrawActivity::class.java))
        }
    }

}
