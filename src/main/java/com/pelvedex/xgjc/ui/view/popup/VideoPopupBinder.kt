/*
 * Binds a single-video popup: the cover image, a bouncing guide hand and the button. The hand's
 * animator goes into the caller's ivHand1An Ref so it can be reached after binding. The button's
 * VideoPopupCloseListener dismisses the popup before running close.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.animation.Animator
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.base.helper.ViewUtils
import com.bumptech.glide.Glide
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.utils.ViewAnimations
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.net.beans.CocosInit
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

internal class VideoPopupBinder(
    private val activity: Activity,
    private val data: CocosInit.InitVideo,
    private val ivHand1An: Ref.ObjectRef<Animator>,
    private val close: () -> Unit,
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(popup: PopupDialog, contentView: View, disposable: CompositeDisposable) {
        val ivCover: ImageView = contentView.findViewById(R.id.iv_logo)
        // Glide is tied to the activity, not the view, so the image request follows the activity's
        // lifecycle.
        Glide.with(activity).load(data.stagePhoto).into(ivCover)

        val popBtn = contentView.findViewById<TextView>(R.id.pop_btn)
        val ivHand = ViewUtils.find<ImageView>(contentView, R.id.guide_hand)
        ivHand1An.element = ViewAnimations.bounceAnimation(ivHand)

        ClickUtils.setClickListener(popBtn, VideoPopupCloseListener(popup, close))
    }
}
