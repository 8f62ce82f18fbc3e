/*
 * Fills a check-in limit popup with three lines from string resources, coloring the numeric parts
 * red with SpanBuilder. The close and withdraw buttons each dismiss the popup before running their
 * own callback. The disposable is not used.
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

/**
 * 打卡限制弹窗
 */
class DakaLimitPopupBinder(
    private val totalDays: Int,
    private val totalsJi: Int,
    private val currentsDay: Int,
    private val mActivity: Activity,
    private val currentJi: Int,
    private val close: Callback,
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
        val dayStr = "${totalDays}天"
        val jiStr = "${totalsJi}集"
        // Days still needed, with no clamping: totalDays 7 and currentsDay 3 give "4天", and a
        // currentsDay above totalDays gives a negative number.
        val day2Str = "${totalDays - currentsDay}天"
        // Placeholders are filled in the order total days, total "集" count, then remaining days.
        // The third span runs from its start to the end of text1, so it covers the remaining days
        // and any text after them; with dayStr "7天" the first span is 4 to 6.
        val text1 = mActivity.getString(R.string.withdraw_limit_daka_content, dayStr, jiStr, day2Str)
        // Offsets follow the fixed text around the placeholders of the string resource
        tvRuleHint.text = SpanBuilder.of(text1)
            .color(Color.parseColor("#FD083C"), 4, 4 + dayStr.length)
            .color(Color.parseColor("#FD083C"), 9 + dayStr.length, 9 + dayStr.length + jiStr.length)
            .color(Color.parseColor("#FD083C"), 18 + dayStr.length + jiStr.length, text1.length)
            .build()
        val day3Str = "${currentsDay}天"
        val day4Str = "${totalDays}天"
        val text2 = mActivity.getString(R.string.withdraw_limit_daka_leiji_day, day3Str, day4Str)
        // Only the current day count, at index 9, is colored; the total days after it stay plain.
        tvContentDay.text = SpanBuilder.of(text2)
            .color(Color.parseColor("#FD083C"), 9, 9 + day3Str.length)
            .build()
        // Same "集" suffix as jiStr, but this is the current count; only it is colored, starting at
        // offset 7, and the total stays plain.
        val jiStr2 = currentJi.toString() + "集"
        val str = "$totalsJi" + "集"
        val text3 = mActivity.getString(R.string.withdraw_limit_daka_leiji_jishu, jiStr2, str)
        tvContentJi.text = SpanBuilder.of(text3)
            .color(Color.parseColor("#FD083C"), 7, 7 + jiStr2.length)
            .build()
        val closeBtn = ViewUtils.find<ImageView>(view, R.id.close)
        ClickUtils.onClick(closeBtn) {
            // The popup is dismissed first, so each callback runs after it is gone.
            PopupDialog.FACTORY.dismiss(popup)
            close.call()
        }
        val btn = ViewUtils.find<TextView>(view, R.id.withdraw_btn)
        ClickUtils.onClick(btn) {
            PopupDialog.FACTORY.dismiss(popup)
            goto.call()
        }
    }
}
