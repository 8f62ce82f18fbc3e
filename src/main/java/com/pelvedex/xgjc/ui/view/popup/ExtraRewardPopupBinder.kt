/*
 * Binds an extra-reward popup: fills in the amount, starts two Lottie animations and a pulsing
 * button, and wires the button to close. The two Lottie views and the button animator are written
 * into the caller's Ref holders, so they stay reachable after this call returns. Tapping the
 * button runs close before dismissing the popup.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

internal class ExtraRewardPopupBinder(
    private val num: Long,
    private val lottie: Ref.ObjectRef<LottieAnimationView>,
    private val lottie1: Ref.ObjectRef<LottieAnimationView>,
    private val anim: Ref.ObjectRef<Animator>,
    private val close: () -> Unit
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(pop: PopupDialog, root: View, _d: CompositeDisposable) {
        // Amounts up to 100 show as they are, e.g. 50 gives "+50" and 100 gives "+100"; above 100
        // the value goes through MoneyFormat with 元 appended.
        var moneyString = "+$num"
        if (num > 100) {
            moneyString = "+" + MoneyFormat.format(num) + "元"
        }
        root.findViewById<TextView>(R.id.tv_money).text = moneyString

        lottie.element = root.findViewById(R.id.lottie_bg)
        PopupHelper.setupLottieAnimation(lottie.element, "popup1/", "popup.json")

        lottie1.element = root.findViewById(R.id.lottie_front)
        PopupHelper.setupLottieAnimation(lottie1.element, "new_user/", "new_user.json")

        val pop_btn = root.findViewById<View>(R.id.pop_btn)

        // 动画
        val scaleX = ObjectAnimator.ofFloat(pop_btn, "scaleX", 1f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(pop_btn, "scaleY", 1f, 1.2f, 1f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE

        val scaleSet = AnimatorSet()
        scaleSet.playTogether(scaleX, scaleY)
        // Each cycle scales the button 1 → 1.2 → 1 over 1500 ms.
        scaleSet.duration = 1500
        scaleSet.interpolator = PathInterpolator(0.32f, 0.06f, 0.66f, 0.9f)
        scaleSet.start()

        // The set never ends by itself because both children repeat forever; stopping it is up to
        // whoever holds anim.
        anim.element = scaleSet

        pop_btn.onClick {
            close.invoke()
            pop.dismiss()
        }
    }
}
