/*
 * Shows a withdraw success message with the formatted amount and a "元" suffix colored red. The
 * withdraw button dismisses the popup and then runs btn. The disposable is not used.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.android.base.application.BaseApp
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

/**
 * 提现成功
 */
class WithdrawSuccessBinder(private val num: Long, private val btn: () -> Unit) :
        (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(
        popup: PopupDialog,
        view: View,
        disposable: CompositeDisposable,
    ) {
        val tvTitle = ViewUtils.find<TextView>(view, R.id.tv_title)
        // The same string is both inserted and searched for below, so its text must match what
        // getString puts into the message.
        val search = MoneyFormat.format(num) + "元"
        val text = BaseApp.instance().getString(R.string.pop_withdraw_success_tip, search)
        // The amount is found by searching rather than by a fixed offset, so the span follows the
        // placeholder wherever the resource puts it. If the text appears more than once, the first
        // match is used.
        val index = text.indexOf(search)
        tvTitle.text = SpanBuilder.of(text)
            .color(Color.parseColor("#FE3C3C"), index, index + search.length)
            .build()
        val withdrawBtn = ViewUtils.find<TextView>(view, R.id.withdraw_btn)
        ClickUtils.onClick(withdrawBtn) {
            // The popup is dismissed before btn runs.
            PopupDialog.FACTORY.dismiss(popup)
            btn()
        }
    }
}
