/*
 * Binds a cash-reward popup. It shows the given amount, formatted with the 元 suffix, starts two
 * Lottie animations loaded from asset folders, and makes the button pulse without end. The two
 * Lottie views and the AnimatorSet are written into Refs owned by the caller, so they can be
 * reached after binding. The pulse repeats forever and never stops by itself. A click runs the
 * close callback, then dismisses the popup.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

internal class LottieMoneyAmountPopupBinder(
    private val amount: Long, // 红包金额
    private val lottieBg1: Ref.ObjectRef<LottieAnimationView>,
    private val lottieBg2: Ref.ObjectRef<LottieAnimationView>,
    private val scaleAnimator: Ref.ObjectRef<Animator>,
    private val close: () -> Unit,
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(popup: PopupDialog, contentView: View, disposable: CompositeDisposable) {
        val tvAmount = contentView.findViewById<TextView>(R.id.tv_money)
        // MoneyFormat.format turns the raw Long amount into the displayed number string.
        val monetStr = MoneyFormat.format(amount)
        tvAmount.text = "${monetStr}元"

        lottieBg1.element = contentView.findViewById(R.id.lottie_bg)
        // The background view and the front view each get their own asset folder and JSON file.
        PopupHelper.setupLottieAnimation(lottieBg1.element, "popup1/", "popup.json")

        lottieBg2.element = contentView.findViewById(R.id.lottie_front)
        PopupHelper.setupLottieAnimation(lottieBg2.element, "new_user/", "new_user.json")

        val popBtn = contentView.findViewById<View>(R.id.pop_btn)
        // Each keyframe list grows the button to 1.2 times its size and back to 1.0 within one
        // cycle, so repeated cycles join without a visible jump.
        val scaleXAnimator = ObjectAnimator.ofFloat(popBtn, "scaleX", 1.0f, 1.2f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(popBtn, "scaleY", 1.0f, 1.2f, 1.0f)

        scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleYAnimator.repeatCount = ObjectAnimator.INFINITE

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        // The duration set on the AnimatorSet applies to both child animators, so each
        // grow-and-shrink cycle lasts 1500 ms.
        animatorSet.duration = 1500
        // The cubic curve with control points (0.32, 0.06) and (0.66, 0.90) eases the start and
        // the end of each cycle.
        animatorSet.interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
        animatorSet.start()

        // Held in the caller's Ref because the infinite repeat never ends on its own. Cancelling
        // has to go through this reference.
        scaleAnimator.element = animatorSet

        ClickUtils.setClickListener(popBtn, AmountPopupCloseListener(close, popup))
    }
}
