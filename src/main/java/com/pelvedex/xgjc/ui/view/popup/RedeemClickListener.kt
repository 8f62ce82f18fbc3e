/*
 * Click handler that calls the duihuan action if present, then dismisses the popup whether or not
 * it ran.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.pelvedex.xgjc.dialog.PopupDialog

internal class RedeemClickListener(
    private val duihuan: (() -> Unit)?,
    private val popup: PopupDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        duihuan?.invoke()
        popup.dismiss()
    }
}
