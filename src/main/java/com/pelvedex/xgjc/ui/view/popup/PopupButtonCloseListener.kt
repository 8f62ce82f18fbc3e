/*
 * Click handler that runs the close callback, then dismisses the popup.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.pelvedex.xgjc.dialog.PopupDialog

internal class PopupButtonCloseListener(private val close: () -> Unit, private val popup: PopupDialog):  (View) -> Unit{
    override fun invoke(it: View) {
        close.invoke()
        popup.dismiss()
    }
}
