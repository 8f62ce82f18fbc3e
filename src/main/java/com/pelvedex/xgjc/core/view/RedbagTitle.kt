/*
 * Header that shows a balance in amountText and opens WithdrawActivity when buttonContainer is
 * tapped. The initial text is DataManager.balance converted with toString and no suffix;
 * showAmount later replaces it with a MoneyFormat value ending in 元. animator is public and is
 * only released through cancelAnimator, which also runs on detach.
 */
package com.pelvedex.xgjc.core.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.binding.RedbagTitleBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity

class RedbagTitle @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attr, defStyle) {

    private lateinit var mBind: RedbagTitleBinding

    var animator: ValueAnimator? = null

    init {
        inflateView(context)
    }

    private fun inflateView(context: Context) {
        mBind = RedbagTitleBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        mBind.amountText.text = DataManager.balance.toString()
        ClickUtils.setOnClick(mBind.buttonContainer) {
            WithdrawActivity.start(context)
        }
    }

    /**
     * Removes both kinds of listener before cancelling so no callback reaches the views
     * afterwards, then nulls the field so repeated calls are harmless.
     */
    fun cancelAnimator() {
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    fun showAmount(balance: Long) {
        val text = "${MoneyFormat.format(balance)}元"
        mBind.amountText.text = text
        // The length includes the 元 suffix, e.g. "1234.56元" has 8 characters and switches to 14f.
        // Nothing restores the size, so a later shorter amount keeps 14f.
        if (text.length > 7) {//显示不下
            mBind.amountText.textSize = 14f
        }
    }

    fun getAmountText(): TextView {
        return mBind.amountText
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

}
