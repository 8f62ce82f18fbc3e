/*
 * Hides the reward lottie view and the red bag title once an animation ends; start, cancel and
 * repeat do nothing.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import android.animation.Animator
import com.android.base.helper.ViewUtils

class ViewSwapAnimatorListener(
    private val activity: DramaApiDetailActivity
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.gone(activity.mBinding.lottieAnimationReward, activity.mBinding.redbagTitle)
    }

    override fun onAnimationStart(animation: Animator) {}

    /**
     * No work is done on cancel; a cancelled Animator still reports onAnimationEnd, which hides
     * both views.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
