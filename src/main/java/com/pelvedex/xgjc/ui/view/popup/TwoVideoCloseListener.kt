/*
 * Click handler for the close icon that only dismisses the popup and invokes no callback.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.pelvedex.xgjc.dialog.PopupDialog

internal class TwoVideoCloseListener(
    private val popup: PopupDialog
): (View) -> Unit {
    override fun invoke(it: View) {
        popup.dismiss()
    }
}
