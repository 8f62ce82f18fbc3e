/*
 * Wraps click listeners with one shared 400 ms repeat guard and a click sound. Every extension
 * alias and every ClickUtils method here routes to setSafeClickListener.
 */
package com.pelvedex.xgjc.business.utils

import android.os.SystemClock
import android.view.View
import com.pelvedex.xgjc.ui.utils.SoundPlayer

/**
 * There is one timestamp for the whole process, so an accepted click on any view blocks clicks on
 * every view for 400 ms.
 */
private var lastClickTime = 0L

fun View.setSafeClickListener(block: View.() -> Unit) {
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        // elapsedRealtime counts milliseconds. If a click is accepted at 1000, a tap at 1300 is
        // dropped and one at 1400 passes. The zero check lets the first click through however soon
        // after boot.
        if (lastClickTime == 0L || currentTime - lastClickTime >= 400) {
            // 执行点击逻辑
            SoundPlayer.playClick()

            lastClickTime = currentTime
            // The timestamp is updated before block runs, and dropped taps play no sound.
            block(this)
        }
    }
}

fun View.click(block: (View) -> Unit) = setSafeClickListener(block)
fun View.onClick(block: (View) -> Unit) = setSafeClickListener(block)
fun View.clicks(block: (View) -> Unit) = setSafeClickListener(block)
fun View.clickNoRepeat(block: (View) -> Unit) = setSafeClickListener(block)
fun View.clickWithRipple(block: (View) -> Unit) = setSafeClickListener(block)

/**
 * The same guarded click as setSafeClickListener, for callers that pass the view.
 */
object ClickUtils {
    fun click(view: View, block: (View) -> Unit) = view.setSafeClickListener(block)
    fun onClick(view: View, block: (View) -> Unit) = view.setSafeClickListener(block)
    fun setClickListener(view: View, block: (View) -> Unit) = view.setSafeClickListener(block)
    fun setOnClick(view: View, block: (View) -> Unit) = view.setSafeClickListener(block)
    fun setOnSingleClick(view: View, block: (View) -> Unit) = view.setSafeClickListener(block)
}
