/*
 * When the box animation ends, publishes the stored value to one of two view-model flows; the
 * other callbacks do nothing.
 */
package com.pelvedex.xgjc.ui.main

import android.animation.Animator

class BoxAnimatorListener(
    private val fragment: MainPagePageFragment,
    private val value: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // lastLvFlow 2 sends the value to redBagFlow and 0 sends it to minusOneLongFlow; any other
        // level, such as 1, publishes nothing.
        when(fragment.viewModelLazy.lastLvFlow.value) {
            2 -> fragment.viewModelLazy.redBagFlow.value = value.toLong()
            0 -> fragment.viewModelLazy.minusOneLongFlow.value = value.toLong()
        }
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
