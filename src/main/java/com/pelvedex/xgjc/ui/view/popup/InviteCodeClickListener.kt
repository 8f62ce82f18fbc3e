/*
 * Click handler that dismisses the popup through PopupDialog's static dismiss, then runs the
 * stored Callback.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.android.base.callback.Callback
import com.pelvedex.xgjc.dialog.PopupDialog

internal class InviteCodeClickListener(
    private val popup: PopupDialog,
    private val call: Callback
    ): (View) -> Unit {
    override fun invoke(it: View) {
        PopupDialog.dismiss(popup)
        call.call()
    }
}
