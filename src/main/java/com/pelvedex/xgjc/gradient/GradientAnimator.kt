/*
 * Animates a view's background by swapping in a new rounded three-colour GradientDrawable every
 * 125 ms, each time turning the gradient one step through eight directions. A CountDownTimer with
 * a very long duration drives the ticks. An attach-state listener stops the timer while the anchor
 * is detached from its window and restarts it when the anchor is attached again. Call setAnchor
 * before start.
 */
package com.pelvedex.xgjc.gradient

import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.View
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.agreement.ColorPalette

class GradientAnimator {

    /**
     * Grows by one per tick and is reduced modulo 8 when read; for example tick 9 uses index 8 % 8
     * = 0, back to TOP_BOTTOM.
     */
    private var angleIndex = 0

    private val orientations = arrayOf(
        GradientDrawable.Orientation.TOP_BOTTOM,
        GradientDrawable.Orientation.TR_BL,
        GradientDrawable.Orientation.RIGHT_LEFT,
        GradientDrawable.Orientation.BR_TL,
        GradientDrawable.Orientation.BOTTOM_TOP,
        GradientDrawable.Orientation.BL_TR,
        GradientDrawable.Orientation.LEFT_RIGHT,
        GradientDrawable.Orientation.TL_BR
    )

    private var anchor: View? = null

    // Rotates the gradient direction of the anchor's background every 125 ms
    private val timer: CountDownTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 125L) {
        override fun onFinish() {

        }

        override fun onTick(millisUntilFinished: Long) {
            val drawable = GradientDrawable()
            // The 10 dp radius is converted to pixels on each tick, because a new drawable is
            // built every time.
            drawable.cornerRadius = ViewUtils.dp2px(10).toFloat()
            drawable.colors = intArrayOf(ColorPalette.cyanColor, ColorPalette.yellowColor, ColorPalette.magentaColor)
            drawable.orientation = orientations[(angleIndex++) % orientations.size]
            anchor!!.background = drawable
        }

    }

    // Halts the rotation while the anchor is off the window and resumes it when it is back
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (v === anchor) timer.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (v === anchor) timer.cancel()
        }
    }

    fun setAnchor(anchor: View?): GradientAnimator {
        this.anchor = anchor
        return this
    }

    fun start() {
        if (anchor != null) {
            // Removing before adding keeps a single listener registration when start is called
            // more than once.
            anchor!!.removeOnAttachStateChangeListener(attachListener)
            anchor!!.addOnAttachStateChangeListener(attachListener)
            // A detached anchor does not start the timer here; the listener starts it once the
            // anchor is attached.
            if (anchor!!.isAttachedToWindow) timer.start()
        }
    }

}
