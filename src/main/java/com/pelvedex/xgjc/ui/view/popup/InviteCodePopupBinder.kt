/*
 * Binds the invite-code popup by attaching an InviteCodeClickListener to the invite_code_button
 * view. When clicked, that listener dismisses the popup and then runs the Callback held here.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.android.base.callback.Callback
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

internal class InviteCodePopupBinder(
    private val call: Callback
  ) : (PopupDialog, View, CompositeDisposable) -> Unit {
    override fun invoke(popup: PopupDialog, contentView: View, disposable: CompositeDisposable) {
        val inviteBtn = ViewUtils.find<View>(contentView, R.id.invite_code_button)
        ClickUtils.setClickListener(inviteBtn, InviteCodeClickListener(popup, call))
    }
}
