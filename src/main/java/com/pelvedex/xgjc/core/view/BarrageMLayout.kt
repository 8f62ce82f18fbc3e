/*
 * Plays a looping horizontal ticker of withdrawal announcements, one Barrage at a time, read from
 * the FIFO queue `list`. Callers fill the queue through startBarrages or appendBarrages, and
 * startBarrages posts startScroll. startScroll runs one infinitely repeating animator that slides
 * rlBarrage3 leftwards. On the animator's start and on every repeat, the next Barrage is polled,
 * bound into the views and moved to the other row. When the queue runs low, callMore is invoked so
 * the owner can append more. hideBarrage drops the animator, and detaching from the window only
 * pauses it.
 */
package com.pelvedex.xgjc.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.base.application.BaseApp
import com.android.base.callback.Callback
import com.android.base.glide.GlideApp
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.abt.MaskUtils
import com.pelvedex.xgjc.binding.LayoutBarrageViewBinding
import com.pelvedex.xgjc.net.beans.Barrage
import com.rnxun.wyjc.R
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class BarrageMLayout @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    val TAG = "BarrageMLayout"

    var bind =
        LayoutBarrageViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The first slot takes the masked name and the second the formatted amount; bindBarrage
     * searches this text to place both highlights.
     */
    private val messageFormat = "恭喜%s,成功提现%s元"

    private val highlightColor = Color.parseColor("#FF5B6E")

    /**
     * Both cancelJobs and onDetachedFromWindow cancel this scope, and a cancelled scope cannot
     * launch new coroutines afterwards.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var animator: Animator? = null

    var callMore: Callback? = null

    /**
     * Listeners are removed before cancel so the discarded animator no longer polls the queue.
     * translationX returns to 0 so the next run starts from the resting position.
     */
    private fun resetAnimation() {
        bind.rlBarrage3.translationX = 0f
        animator?.apply {
            removeAllListeners()
            cancel()
        }
        animator = null
    }

    private fun pauseAnimation() {
        animator?.pause()
    }

    /**
     * Only a paused animator is resumed, which pairs with the pause in onDetachedFromWindow; a
     * null or running animator is left alone.
     */
    fun resumeAnimation() {
        if (animator?.isPaused == true) {
            animator?.resume()
        }
    }

    /**
     * Queue of pending barrages: poll takes from the head and the append methods add at the tail.
     */
    val list = LinkedList<Barrage>()

    fun appendBarrages(barrages: List<Barrage>?) {
        barrages?.let {
            list.addAll(it)
        }
    }

    fun startBarrages(barrages: List<Barrage>?) {
        barrages?.let {
            list.addAll(it)
        }
        // Posting defers startScroll until the view has been laid out, so getWidth() in
        // startScroll returns the measured width rather than 0.
        bind.rlBarrage3.post {
            startScroll()
        }
    }

    fun hideBarrage() {
        bind.rlBarrage3.visibility = View.GONE
        resetAnimation()
    }

    private fun startScroll() {
        resetAnimation()
        // The content travels its parent's width plus 300dp, e.g. a 1080px-wide view with 300dp =
        // 900px slides from 0 to -1980px in each 7200 ms pass.
        val distance = getWidth() + ViewUtils.dp2px(300)
        animator = ObjectAnimator.ofFloat(
            bind.rlBarrage3, "translationX", 0f, -distance.toFloat()
        ).apply {
            duration = 7200
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    try {
                        val barrage = list.poll()
                        bindBarrage(barrage)
                        bind.rlBarrage3.visibility = View.VISIBLE
                        toggleOffset()
                    } catch (e: Exception) {

                    }
                    // On the first pass, more items are requested while fewer than 5 remain; on
                    // repeats the threshold drops to 2.
                    if (list.size < 5) {
                        callMore?.call()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    try {
                        val barrage = list.poll()
                        // If the queue is empty, the previous content stays on screen for another
                        // pass and callMore is invoked to refill the queue.
                        barrage?.let {
                            bindBarrage(it)
                            bind.rlBarrage3.visibility = View.VISIBLE
                        } ?: run {
                            callMore?.call()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    toggleOffset()
                    if (list.size < 2) {
                        callMore?.call()
                    }
                }
            })
        }
        animator?.start()
    }

    /**
     * true means the next toggleOffset puts the barrage at translationY 0 and then flips to false,
     * so successive passes alternate 0, dp_38, 0 and so on.
     */
    var isTop = true

    // Alternates the barrage between the upper and the lower row
    fun toggleOffset() {
        bind.rlBarrage3.translationY =
            if (isTop) 0f else BaseApp.instance().resources.getDimension(R.dimen.dp_38)
        isTop = !isTop
    }

    private fun bindBarrage(b: Barrage) {
        val name = MaskUtils.mask(b.name)
        // The amount is divided by 100 and formatted to one decimal, with ".0" removed, e.g. 1250
        // gives "12.5" and 1200 gives "12.0", then "12".
        val amount = "%.1f".format(b.amount.div(100.0)).replace(".0", "")
        val message = String.format(messageFormat, name, amount)
        val width = bind.tvContent3.paint.measureText(message)
        // The container width is the measured pixel width of the message plus a fixed 120dp,
        // applied below through layoutParams and requestLayout.
        val total = width + ViewUtils.dp2px(120)
        GlideApp.with(context).load(b.url).override(ViewUtils.dp2px(28)).error(R.mipmap.ic_launcher)
            .into(bind.riHead3)
        // The first span covers the first occurrence of the masked name; the second runs from
        // "<amount>元" to the end of the message.
        val spannable = SpanBuilder.of(message).color(
            highlightColor,
            message.indexOf(name),
            message.indexOf(name) + name.length,
        ).color(
            highlightColor, message.indexOf("${amount}元"), message.length,
        ).build()
        bind.tvContent3.text = spannable
        bind.rlBarrage3.layoutParams.width = total.toInt()
        bind.rlBarrage3.requestLayout()
    }


    fun cancelJobs() {
        coroutineScope.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineScope.cancel()
        pauseAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
