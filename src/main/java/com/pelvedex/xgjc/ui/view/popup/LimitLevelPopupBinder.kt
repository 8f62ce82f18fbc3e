/*
 * Fills a level limit popup with three resource strings: the target level, rate and extra money,
 * the current level, and the missing "集" count, each with its numbers colored red. Click handling
 * for close and withdraw is delegated to PopupCloseClickListener and GotoClickListener, each given
 * the popup and its callback. The disposable is not used.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.base.callback.Callback
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

class LimitLevelPopupBinder(
    private val targetLevel: Int,
    private val ratio: Int,
    private val extraMoney: String,
    private val mActivity: Activity,
    private val currentLevel: Int,
    private val deltaJi: Int,
    private val closeCall: Callback,
    private val goto: Callback,
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(
        popup: PopupDialog,
        view: View,
        disposable: CompositeDisposable,
    ) {
        val tvRuleHint = ViewUtils.find<TextView>(view, R.id.tv_rule_hint)
        val tvContentDay = ViewUtils.find<TextView>(view, R.id.tv_content_day)
        val tvContentJi = ViewUtils.find<TextView>(view, R.id.tv_content_ji)
        val levelStr = targetLevel.toString() + "级"
        // ratio is divided by 100 as a Float before the percent sign, so 150 gives "1.5%" and 100
        // gives "1.0%".
        val rateStr = "${ratio.toFloat() / 100}%"
        val money = extraMoney
        // extraMoney is inserted as given, with no formatting. The third span runs to the end of
        // text1, so it covers the money and any text after it; with levelStr "3级" the first span
        // is 6 to 8.
        val text1 = mActivity.getString(R.string.withdraw_limit_level_content, levelStr, rateStr, money)
        // Offsets follow the fixed text around the placeholders of the string resource
        tvRuleHint.text = SpanBuilder.of(text1)
            .color(Color.parseColor("#FD083C"), 6, 6 + levelStr.length)
            .color(Color.parseColor("#FD083C"), 14 + levelStr.length, 14 + levelStr.length + rateStr.length)
            .color(Color.parseColor("#FD083C"), 23 + levelStr.length + rateStr.length, text1.length)
            .build()
        val levelStr1 = currentLevel.toString() + "级"
        val text2 = mActivity.getString(R.string.withdraw_limit_level_content1, levelStr1)
        // Only the current level, starting at offset 9, is colored.
        tvContentDay.text = SpanBuilder.of(text2)
            .color(Color.parseColor("#FD083C"), 9, 9 + levelStr1.length)
            .build()
        val jiStr = deltaJi.toString() + "集"
        val text3 = mActivity.getString(R.string.withdraw_limit_level_content2, jiStr)
        // The missing count starts at the same offset 9 as the current level line above.
        tvContentJi.text = SpanBuilder.of(text3)
            .color(Color.parseColor("#FD083C"), 9, 9 + jiStr.length)
            .build()
        val closeBtn = ViewUtils.find<ImageView>(view, R.id.close)
        // These listeners hold the popup and callback, in place of the inline lambdas the other
        // binders use.
        ClickUtils.onClick(closeBtn, PopupCloseClickListener(popup, closeCall))
        val btn = ViewUtils.find<TextView>(view, R.id.withdraw_btn)
        ClickUtils.onClick(btn, GotoClickListener(popup, goto))
    }
}
