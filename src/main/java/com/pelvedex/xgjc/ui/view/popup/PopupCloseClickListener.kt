/*
 * Click handler for a popup's close control: it dismisses the popup through PopupDialog.FACTORY
 * first, then runs the close callback.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.android.base.callback.Callback
import com.pelvedex.xgjc.dialog.PopupDialog

class PopupCloseClickListener(private val popup: PopupDialog, private val closeCall: Callback) :
    (View) -> Unit {
    override fun invoke(it: View) {
        PopupDialog.FACTORY.dismiss(popup)
        closeCall.call()
    }
}
