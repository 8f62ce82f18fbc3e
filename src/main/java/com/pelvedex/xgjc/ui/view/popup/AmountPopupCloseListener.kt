/*
 * Click handler that runs the caller's close callback first, then dismisses the popup it was
 * given.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.pelvedex.xgjc.dialog.PopupDialog

internal class AmountPopupCloseListener(
    private val close: () -> Unit,
    private val popup: PopupDialog
): (View) -> Unit{
    override fun invoke(it: View) {
        close.invoke()
        popup.dismiss()
    }
}
