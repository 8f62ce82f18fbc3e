/*
 * Reuses every LunPanPlayView behaviour, but inflates LunpanPlayNewBinding through the protected
 * constructor, and adds one amount text formatted by MoneyFormat with a 元 suffix.
 */
package com.pelvedex.xgjc.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.binding.LunpanPlayNewBinding
import com.rnxun.wyjc.R

/** The players' wheel button (layout_lunpan_play_new): the wheel plus the small-withdraw amount. */
class LunPanPlayViewNew(context: Context, attrs: AttributeSet?) :
    LunPanPlayView(context, attrs, { inflater, parent -> LunpanPlayNewBinding.inflate(inflater, parent, true) }) {

    // Assigned after the parent constructor has inflated the new layout, so the new layout must
    // contain tv_amount_num.
    private val amountNum: TextView = findViewById(R.id.tv_amount_num)

    fun setMoneyAmount(amount: Long) {
        amountNum.text = "${MoneyFormat.format(amount)}元"
    }
}
