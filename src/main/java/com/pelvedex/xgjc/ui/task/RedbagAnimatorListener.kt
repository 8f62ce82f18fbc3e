/*
 * Hides redbagUpText once its animation ends; Android also calls onAnimationEnd after a cancel, so
 * the text hides either way.
 */
package com.pelvedex.xgjc.ui.task

import android.animation.Animator
import com.android.base.helper.ViewUtils

class RedbagAnimatorListener(private val tfn: TaskFragmentNew) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.gone(tfn.binding.redbagUpText)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
