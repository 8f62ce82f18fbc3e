/*
 * Fills a money-progress popup from a SobInfoResult and wires its buttons. It looks up the views,
 * writes the current balance against the first product's target amount, then uses the isShowAd and
 * isThree flags to choose which controls and hints are visible. Every button ends the same way: it
 * runs its optional action, calls close(), then dismisses the popup. A null result or null sobInfo
 * leaves the money texts as the layout has them, but visibility and click handlers are still set.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.android.base.helper.MoneyFormat
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.pelvedex.xgjc.ui.utils.ConfigRandomUtils
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

class MoneyPopupBinder(
    private val sobInfoResult: SobInfoResult?,
    private val isShowAd: Boolean,
    private val isThree: Boolean,
    private val wantAll: ((PopupDialog) -> Unit)?,
    private val close: () -> Unit,
    private val smallWant: ((PopupDialog, Long) -> Unit)?,
    private val withdrawAll: ((PopupDialog) -> Unit)?
) : (PopupDialog, View, CompositeDisposable) -> Unit {
    override fun invoke(popup: PopupDialog, view: View, dispose: CompositeDisposable) {

        //view 绑定
        val tvMoneyAmount = view.findViewById<TextView>(R.id.tv_money_amount)
        val tvMoneyCurrent = view.findViewById<TextView>(R.id.tv_money_current)
        val tvMoneyMaxs = view.findViewById<TextView>(R.id.tv_money_maxs)
        val progressMoneyBar = view.findViewById<ProgressBar>(R.id.progress_money)
        val tvMoneyHint = view.findViewById<TextView>(R.id.tv_money_hint)
        val ivIcLookVideo = view.findViewById<ImageView>(R.id.iv_ic_look_video)
        val tvMoneySmallWant = view.findViewById<TextView>(R.id.tv_money_small_want)
        val ivIcWithdrawAll = view.findViewById<ImageView>(R.id.iv_ic_withdraw_all)
        val tvThreeCircleHint = view.findViewById<TextView>(R.id.tv_three_circle_hint)
        val guideline = view.findViewById<Guideline>(R.id.gl_guide_line)
        val tvProgressHint = view.findViewById<TextView>(R.id.tv_progress_hint)
        val clProgressHintContainer =
            view.findViewById<ConstraintLayout>(R.id.cl_progress_hint_container)


        tvMoneySmallWant.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
        // Computed once here, so the amount shown in tvMoneySmallWant and the amount handed to
        // smallWant on click are the same value; a missing balance rolls from 0.
        val smallWantNum =
            ConfigRandomUtils.rollRate(sobInfoResult?.sobInfo?.sob ?: 0L)


        // Declared outside the let block so the three-laps hint below can read the target amount;
        // it stays a fresh default instance when sobInfo is null or has no products.
        var productDto1 = SobInfoResult.ProductDtoInfo()
        sobInfoResult?.sobInfo?.let { sobInfo ->

            var moneyNumber = 0L
            // moneyNumber stays 0 when sob is null, so the progress and hints then treat the
            // balance as empty.
            sobInfo.sob?.let { sob ->
                moneyNumber = sob
                tvMoneyAmount.text = MoneyFormat.format(sob).toString()
                tvMoneyCurrent.text = MoneyFormat.format(sob).toString() + "元"
            }
            if (sobInfo.productDtos.size > 0) {
                productDto1 = sobInfo.productDtos[0]
            }
            val productDto = productDto1

            tvMoneyMaxs.text = "/" + MoneyFormat.format(productDto.amount).toString() + "元"
            // Percentage of the target reached. For example, a balance of 1500 against an amount
            // of 3000 gives 50.0, so the guideline sits at 0.5, the bar at 50, the hint container
            // shows and its label reads 即将提现.
            val percent = moneyNumber.toDouble() / productDto.amount * 100
            guideline.setGuidelinePercent(
                Math.min(
                    percent.toFloat() / 100,
                    1.0f
                )
            ) // float类型的百分比，取值 0.0-1.0
            // toInt truncates, so 99.9 becomes 99; only a value strictly above 99 switches the
            // label to 立即提现.
            progressMoneyBar.setProgress(percent.toInt())
            if (percent < 50) {
                ViewUtils.gone(clProgressHintContainer)
            } else {
                ViewUtils.show(clProgressHintContainer)
            }
            tvProgressHint.setText(if (percent > 99) "立即提现" else "即将提现")
            //判断是否可以全部提现
            if (moneyNumber >= productDto.amount) {
                tvMoneyHint.text = "100%全部提现到微信"
            } else {
                val maxSob = productDto.amount
                val currentSob = moneyNumber
                val lostSob: Long = maxSob - currentSob
                // maxSob / 10000 is integer division, so an amount of 305000 shows 30, while the
                // shortfall goes through MoneyFormat.
                tvMoneyHint.text = "仅差"+"${MoneyFormat.format(lostSob)}" + "元即可提现" + "${maxSob / 10000}" + "元！"
            }

            // Only set when sobInfo exists; otherwise the link keeps its layout text, although the
            // click still passes smallWantNum.
            tvMoneySmallWant.text = "只要" + MoneyFormat.format(smallWantNum.toLong()).toString() + "元"

        }
        // Exactly one path is offered: with ads, the video icon and small-amount link; without
        // ads, the withdraw-all icon.
        if (isShowAd) {
            ViewUtils.show(ivIcLookVideo)
            ViewUtils.show(tvMoneySmallWant)
            ViewUtils.gone(ivIcWithdrawAll)

        } else {
            ViewUtils.gone(ivIcLookVideo)
            ViewUtils.gone(tvMoneySmallWant)
            ViewUtils.show(ivIcWithdrawAll)
        }

        //判断是否完成三圈
        if (isThree) {
            ViewUtils.show(tvMoneyHint)
            ViewUtils.gone(tvThreeCircleHint)

        } else {
            ViewUtils.gone(tvMoneyHint)
            ViewUtils.show(tvThreeCircleHint)
            // Reads productDto1, which is the default instance when no product data arrived, and
            // again divides by 10000 as an integer.
            val tipStr = "转满三圈领大额现金，挣够${productDto1.amount/10000}元，" +
                    " 100%全部提现到微信"
            tvThreeCircleHint.text=tipStr
        }


        // Each action button runs its optional callback first, then close(), then dismisses the
        // popup, so close() fires on every exit path and not only on the close button.
        ClickUtils.onClick(ivIcLookVideo) {
            wantAll?.invoke(popup)
            close()
            popup.dismiss()
        }

        ClickUtils.onClick(tvMoneySmallWant) {
            smallWant?.invoke(popup, smallWantNum.toLong())
            close()
            popup.dismiss()
        }

        ClickUtils.onClick(ivIcWithdrawAll) {
            //提现全部到微信
            withdrawAll?.invoke(popup)
            close()
            popup.dismiss()
        }


        // The close control runs only close() and the dismiss, with no action callback.
        val closeView = view.findViewById<View>(R.id.close)
        ClickUtils.onClick(closeView) {
            close()
            popup.dismiss()
        }


    }
}
