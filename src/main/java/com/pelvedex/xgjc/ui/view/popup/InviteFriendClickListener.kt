/*
 * Click handler that runs the inviteFriend action when it is non-null and dismisses the popup
 * either way.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.pelvedex.xgjc.dialog.PopupDialog

internal class InviteFriendClickListener(
    private val inviteFriend: (() -> Unit)?,
    private val popup: PopupDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        inviteFriend?.invoke()
        popup.dismiss()
    }
}
