/*
 * Click handler that runs the optional goOnEarn action if one was given, then always dismisses the
 * popup.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.pelvedex.xgjc.dialog.PopupDialog

internal class GoOnEarnClickListener(
    private val goOnEarn: (() -> Unit)?,
    private val popup: PopupDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        goOnEarn?.invoke()
        popup.dismiss()
    }
}
