/*
 * Only wires the withdraw button: a click dismisses the popup and then runs btn. No other view or
 * the disposable is touched.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import android.widget.TextView
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

class WithdrawButtonBinder(
    private val btn: () -> Unit,
) : (PopupDialog, View, CompositeDisposable) -> Unit {
    override fun invoke(
        popup: PopupDialog,
        view: View,
        disposable: CompositeDisposable,
    ) {
        val btnView = ViewUtils.find<TextView>(view, R.id.withdraw_btn)
        ClickUtils.onClick(btnView) {
            PopupDialog.FACTORY.dismiss(popup)
            btn()
        }
    }
}
