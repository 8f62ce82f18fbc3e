/*
 * Fills a withdraw confirmation popup: it formats the amount into a string resource, colors the
 * amount inside that text, and makes the button dismiss the popup and then run the callback.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.android.base.application.BaseApp
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ViewUtils
import com.android.base.helper.fenToYuan
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

class WithdrawConfirmBinder(private val amount: Long, private val btn: () -> Unit) :
    (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(popup: PopupDialog, view: View, dispose: CompositeDisposable) {
        // amount is fen, shown in yuan as the invite-withdraw page shows it: 3000 is "30.00元".
        var amountText = amount.fenToYuan() + "元"
        val content = BaseApp.instance().getString(
            R.string.withdraw_amount_content,
            amountText
        )
        // Finds the amount by its first occurrence in the formatted string, so the colored span
        // follows wherever the resource places it.
        val index = content.indexOf(amountText)
        view.findViewById<TextView>(R.id.tv_content)
            .apply {
                text = SpanBuilder.of(content)
                    .color(Color.parseColor("#FE3C3C"), index, index + amountText.length)
                    .build()
            }
        (ViewUtils.find<TextView>(view, R.id.withdraw_btn)).setOnClickListener {
            PopupDialog.FACTORY.dismiss(popup)
            btn()
        }
    }
}
