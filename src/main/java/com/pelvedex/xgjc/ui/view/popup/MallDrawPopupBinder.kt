/*
 * Fills a mall draw popup with the current user's display name, a title and detail line that
 * highlight the draw number, the amount, the remaining times and today's date. Every value is read
 * once at bind time. The withdraw button dismisses the popup and then runs btn; the disposable is
 * not used.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.android.base.application.BaseApp
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date

class MallDrawPopupBinder(
    private val seq: Int,
    private val amount: Long,
    private val leftTimes: Int,
    private val btn: () -> Unit,
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(
        popup: PopupDialog,
        view: View,
        disposable: CompositeDisposable,
    ) {

        val tv2 = ViewUtils.find<TextView>(view, R.id.tv_2)
        val tvTitle = ViewUtils.find<TextView>(view, R.id.tv_title)
        val tvTimeLeft = ViewUtils.find<TextView>(view, R.id.tv_time_left)
        val tvTime = ViewUtils.find<TextView>(view, R.id.tv_time)
        val tvDetail = ViewUtils.find<TextView>(view, R.id.tv_detail)
        val tv = ViewUtils.find<TextView>(view, R.id.tv_name)
        // The name is read from App.user() when the popup is bound and is not refreshed later.
        tv.text = App.user().displayName

        val seqStr = seq.toString()
        val title = BaseApp.instance().getString(R.string.malldraw_title, seqStr)
        // The span starts at index 2 and is seqStr.length + 2 characters long, so seq 12 colors
        // indices 2 to 6.
        tvTitle.text = SpanBuilder.of(title)
            .color(Color.parseColor("#FFEB86"), 2, seqStr.length + 4)
            .build()
        // Here the amount goes through the two-argument MoneyFormat.format with 2, unlike the
        // one-argument call in WithdrawSuccessBinder.
        tv2.text = MoneyFormat.format(this.amount, 2)
        tvTimeLeft.text = BaseApp.instance().getString(R.string.malldraw_time_remain, leftTimes.toString())

        // Uses the default locale and time zone. The date is the moment of binding and does not
        // change while the popup stays open.
        val sdf = SimpleDateFormat("yyyy年MM月dd日")
        tvTime.text = sdf.format(Date(System.currentTimeMillis()))

        val title1 = BaseApp.instance().getString(R.string.malldraw_info, seqStr)
        // Same range rule as the title, but colored red instead of yellow.
        tvDetail.text = SpanBuilder.of(title1)
            .color(Color.parseColor("#FD083C"), 2, seqStr.length + 4)
            .build()

        val withdrawBtn = ViewUtils.find<View>(view, R.id.withdraw_btn)
        ClickUtils.onClick(withdrawBtn) {
            PopupDialog.FACTORY.dismiss(popup)
            btn()
        }
    }
}
