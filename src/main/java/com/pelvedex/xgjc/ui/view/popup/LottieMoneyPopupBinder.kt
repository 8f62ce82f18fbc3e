/*
 * Binds the same reward layout as the amount-based binder: two Lottie animations and an endlessly
 * pulsing button. The difference is that it always shows the fixed text 100元 and takes no amount.
 * The Lottie views and the AnimatorSet go into caller-owned Refs for later access, because the
 * pulse repeats forever. A click runs the close callback, then dismisses the popup, through
 * PopupButtonCloseListener.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

internal class LottieMoneyPopupBinder(
    private val lottieBg1: Ref.ObjectRef<LottieAnimationView>,
    private val lottieBg2: Ref.ObjectRef<LottieAnimationView>,
    private val scaleAnimator: Ref.ObjectRef<Animator>,
    private val close: () -> Unit,
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(popup: PopupDialog, contentView: View, disposable: CompositeDisposable) {
        val tvAmount = contentView.findViewById<TextView>(R.id.tv_money)

        // A literal string that no input feeds. Changing the shown value means editing this line.
        val finalMoney = "100"
        tvAmount.text = "${finalMoney}元"

        lottieBg1.element = contentView.findViewById(R.id.lottie_bg)
        PopupHelper.setupLottieAnimation(lottieBg1.element, "popup1/", "popup.json")

        lottieBg2.element = contentView.findViewById(R.id.lottie_front)
        PopupHelper.setupLottieAnimation(lottieBg2.element, "new_user/", "new_user.json")

        val popBtn = contentView.findViewById<View>(R.id.pop_btn)
        // The scale goes 1.0 to 1.2 and back to 1.0 on both axes, so the button pulses evenly and
        // returns to its normal size after each cycle.
        val scaleXAnimator = ObjectAnimator.ofFloat(popBtn, "scaleX", 1.0f, 1.2f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(popBtn, "scaleY", 1.0f, 1.2f, 1.0f)

        scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleYAnimator.repeatCount = ObjectAnimator.INFINITE

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        // With the set's duration passed to both animators, each pulse takes 1.5 s. INFINITE
        // repeats keep it going until someone cancels it through scaleAnimator.
        animatorSet.duration = 1500
        animatorSet.interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.90f)
        animatorSet.start()

        scaleAnimator.element = animatorSet

        ClickUtils.setClickListener(popBtn, PopupButtonCloseListener(close, popup))
    }
}
