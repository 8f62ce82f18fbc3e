/*
 * Click handler for a popup's go-to action: it dismisses the popup through PopupDialog.FACTORY
 * first, and only then runs the callback.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.android.base.callback.Callback
import com.pelvedex.xgjc.dialog.PopupDialog

class GotoClickListener(private val popup: PopupDialog, private val gotoCall: Callback) :
    (View) -> Unit {
    override fun invoke(it: View) {
        PopupDialog.FACTORY.dismiss(popup)
        gotoCall.call()
    }
}
