/*
 * Hides the reward Lottie view and the red-bag title on the detail screen once the watched
 * animation ends. Start, cancel and repeat events do nothing.
 */
package com.pelvedex.xgjc.ui.selfplay

import android.animation.Animator
import com.android.base.helper.ViewUtils

class AnimationEndListener(
    private val activity: DramaSelfDetailActivity
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.gone(activity.mBinding.lottieReward, activity.mBinding.redbagTitle)
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
