/*
 * Builds and starts property animations for small UI effects: a scale pulse, an endless vertical
 * bob, a rise-and-fade exit and a combined fade-in, rise and pulse. Each method starts its
 * animator before returning it, so callers keep the result only to cancel it or attach listeners.
 * Two of the methods set starting alpha and offset first, so that a repeated call begins from the
 * same state.
 */
package com.pelvedex.xgjc.business.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.android.base.application.BaseApp
import com.android.base.helper.ViewUtils
import com.rnxun.wyjc.R

/**
 * view操作相关类
 */
object ViewAnimations {
    /**
     * Scales the view to 1.2 and back, in X and Y together, 100 ms each way after a 660 ms delay.
     * The pulse therefore runs from 660 to 860 ms after the call.
     */
    fun scaleAnimation(scaleView: View): Animator {
        val scaleXFrom1To2Dot1 = ObjectAnimator.ofFloat(scaleView, "scaleX", 1.0f, 1.2f)
        val scaleYFrom1To2Dot1 = ObjectAnimator.ofFloat(scaleView, "scaleY", 1.0f, 1.2f)
        scaleXFrom1To2Dot1.duration = 100
        scaleYFrom1To2Dot1.duration = 100

        val scaleX2Dot1To1 = ObjectAnimator.ofFloat(scaleView, "scaleX", 1.2f, 1f)
        val scaleY2Dot1To1 = ObjectAnimator.ofFloat(scaleView, "scaleY", 1.2f, 1f)

        scaleX2Dot1To1.duration = 100
        scaleY2Dot1To1.duration = 100

        val scaleFrom1To2Dot1Set = AnimatorSet()
        scaleFrom1To2Dot1Set.playTogether(scaleXFrom1To2Dot1, scaleYFrom1To2Dot1)
        val scaleFrom2Dot1TO1Set = AnimatorSet()
        scaleFrom2Dot1TO1Set.playTogether(scaleX2Dot1To1, scaleY2Dot1To1)

        val scaleSet = AnimatorSet()
        scaleSet.playSequentially(scaleFrom1To2Dot1Set, scaleFrom2Dot1TO1Set)
        scaleSet.startDelay = 330 * 2
        scaleSet.start()
        return scaleSet
    }

    /**
     * Moves the view down 20 px and back up in each 1200 ms cycle at constant speed and repeats
     * without end, so the caller has to cancel it. A null view gives null.
     */
    fun bounceAnimation(view: View?): Animator? {
        view ?: return null
        val scaleYFrom0To10To0: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            0f,
            20f,
            0f
        )
        scaleYFrom0To10To0.interpolator = LinearInterpolator()
        scaleYFrom0To10To0.repeatCount = ObjectAnimator.INFINITE
        scaleYFrom0To10To0.duration = 1200
        scaleYFrom0To10To0.start()
        return scaleYFrom0To10To0
    }

    fun fadeSlideOut(view: View?): Animator? {
        view ?: return null
        view.alpha = 1f
        view.translationY = 0f
        // The value is negative because the view rises. With dpToPx(37) = 111 on a 3x screen, the
        // target is -111 px.
        val scaleYFrom0To10To0 = -ViewUtils.dpToPx(37)
        // There are three values with the last one repeated, so the view reaches the target
        // halfway through these 800 ms and holds there.
        val scaleYFrom0To10 = ObjectAnimator.ofFloat(
            view,
            "translationY",
            0f,
            scaleYFrom0To10To0.toFloat(),
            scaleYFrom0To10To0.toFloat()
        )
        scaleYFrom0To10.duration = 800
        scaleYFrom0To10.repeatCount = 0
        // This animator's own duration is replaced by the set's 800 ms. The view settles 20 px
        // back down, for example from -111 to -91, while fading out, and the whole exit takes 1600
        // ms.
        val scaleYFrom10ToTop = ObjectAnimator.ofFloat(
            view,
            "translationY",
            scaleYFrom0To10To0.toFloat(),
            (scaleYFrom0To10To0 + 20).toFloat()
        )
        scaleYFrom10ToTop.repeatCount = 0
        val alphaFullTo0 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alphaFullTo0.repeatCount = 0
        val alphaFullTo0Set = AnimatorSet()
        alphaFullTo0Set.playTogether(scaleYFrom10ToTop, alphaFullTo0)
        alphaFullTo0Set.duration = 800
        val jumpSet = AnimatorSet()
        jumpSet.playSequentially(scaleYFrom0To10, alphaFullTo0Set)
        jumpSet.start()
        return jumpSet
    }

    /**
     * Animates view in, up and out while scaleView pulses, with both sequences started together as
     * one set.
     */
    fun fadeInAndScale(view: View, scaleView: View):Animator {
        view.alpha = 0f
        view.translationY = 0f
        val alpha0To1 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alpha0To1.duration = 330
        // The rise height is the dp_17 dimension resource in pixels, negated so the view moves up.
        val translationYFrom0Toy = -BaseApp.instance().resources.getDimension(R.dimen.dp_17)
        // Over 660 ms the view reaches the raised offset halfway through and holds it.
        val scaleYFrom0To1 =
            ObjectAnimator.ofFloat(
                view, "translationY", 0f,
                translationYFrom0Toy, translationYFrom0Toy
            )
        scaleYFrom0To1.duration = 330 + 330
        val alphaFull1To0 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alphaFull1To0.duration = 330

        val scaleXFrom1To2Dot1 = ObjectAnimator.ofFloat(scaleView, "scaleX", 1.0f, 1.2f)
        val scaleYFrom1To2Dot1 = ObjectAnimator.ofFloat(scaleView, "scaleY", 1.0f, 1.2f)
        scaleXFrom1To2Dot1.duration = 100
        scaleYFrom1To2Dot1.duration = 100

        val scaleX2Dot1To1 = ObjectAnimator.ofFloat(scaleView, "scaleX", 1.2f, 1f)
        val scaleY2Dot1To1 = ObjectAnimator.ofFloat(scaleView, "scaleY", 1.2f, 1f)

        scaleX2Dot1To1.duration = 100
        scaleY2Dot1To1.duration = 100

        val scaleFrom1To2Dot1Set = AnimatorSet()
        scaleFrom1To2Dot1Set.playTogether(scaleXFrom1To2Dot1, scaleYFrom1To2Dot1)
        val scaleFrom2Dot1TO1Set = AnimatorSet()
        scaleFrom2Dot1TO1Set.playTogether(scaleX2Dot1To1, scaleY2Dot1To1)

        val scaleSet = AnimatorSet()
        scaleSet.playSequentially(scaleFrom1To2Dot1Set, scaleFrom2Dot1TO1Set)
        scaleSet.startDelay = 330 * 2

        // The 330 ms fade-in, 660 ms rise and 330 ms fade-out play in turn, so view is shown from
        // 0 to 1320 ms. The scale pulse plays alongside from 660 to 860 ms, during the rise.
        val pointUpSet = AnimatorSet()
        pointUpSet.playSequentially(alpha0To1, scaleYFrom0To1, alphaFull1To0)
        val allSet = AnimatorSet()
        allSet.playTogether(pointUpSet, scaleSet)
        allSet.start()
        return allSet
    }
}
