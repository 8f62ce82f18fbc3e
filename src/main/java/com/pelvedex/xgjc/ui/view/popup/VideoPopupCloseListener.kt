/*
 * Click handler that dismisses the popup first, then runs the close callback.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.pelvedex.xgjc.dialog.PopupDialog

internal class VideoPopupCloseListener(
    private val popup: PopupDialog,
    private val close: () -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        popup.dismiss()
        close.invoke()
    }
}
