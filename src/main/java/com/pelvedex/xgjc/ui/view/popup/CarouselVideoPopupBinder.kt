/*
 * Binds a popup that holds a carousel of videos, a watch button and an animated guide hand. The
 * list and the shared selectedData Ref go to PopupHelper.setupCarousel. The button's
 * CarouselPopupWatchListener later reads that same Ref, so the Ref is the only link between the
 * carousel and the click.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Carousel
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.utils.ViewAnimations
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.net.beans.VideoData
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

internal class CarouselVideoPopupBinder(
    private val ivHand1An: Ref.ObjectRef<Animator>,
    private val list: List<VideoData>,
    private val selectedData: Ref.ObjectRef<VideoData>,
    private val close: (VideoData) -> Unit,
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(popup: PopupDialog, contentView: View, disposable: CompositeDisposable) {
        val carousel: Carousel = contentView.findViewById(R.id.carousel)

        PopupHelper.setupCarousel(list, selectedData, carousel)

        val popBtn = contentView.findViewById<TextView>(R.id.pop_btn)
        val ivHand = ViewUtils.find<ImageView>(contentView, R.id.guide_hand)
        // The bounce animator is stored in the caller's Ref so code holding that Ref can reach it
        // after binding returns.
        ivHand1An.element = ViewAnimations.bounceAnimation(ivHand)

        ClickUtils.setClickListener(popBtn, CarouselPopupWatchListener(selectedData, close, popup))
    }
}
