/*
 * Binds the withdraw-scale popup: puts the old and new scale strings into two text views and hands
 * the withdraw and close taps to PopupHelper's listeners. The withdraw listener receives both the
 * popup and the callback; the close listener receives only the popup.
 */
package com.pelvedex.xgjc.ui.view.popup

import com.pelvedex.xgjc.ui.view.popup.PopupHelper.CallbackClickListener
import com.pelvedex.xgjc.ui.view.popup.PopupHelper.DismissClickListener
import android.view.View
import com.android.base.callback.Callback
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.business.views.view.DefaultTextView
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

internal class WithdrawScaleBinder(
    private val oldWithDrawSale: String,
    private val newWithDrawScale: String,
    private val callBack: Callback
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(_pop: PopupDialog, root: View, _d: CompositeDisposable) {
        // Both strings are shown exactly as passed in; any formatting has to happen before this
        // binder gets them.
        root.findViewById<DefaultTextView>(R.id.tv_scale1).text = oldWithDrawSale
        root.findViewById<DefaultTextView>(R.id.tv_scale2).text = newWithDrawScale

        val withdrawBtnView = root.findViewById<View>(R.id.withdraw_btn)
        withdrawBtnView.onClick(CallbackClickListener(_pop, callBack))

        val closeView = root.findViewById<View>(R.id.close)
        closeView.onClick(DismissClickListener(_pop))
    }
}
