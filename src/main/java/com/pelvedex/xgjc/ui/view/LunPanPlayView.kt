package com.pelvedex.xgjc.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.android.base.helper.MoneyFormat
import com.android.base.view.CircularProgressView
import com.pelvedex.xgjc.binding.LunpanPlayBinding
import com.rnxun.wyjc.R

/**
 * The floating lucky-wheel button over the players (layout_lunpan_play): a ring filling with the
 * watched angle (0–360), the round count ("n/3"), a spinning wheel with a tap guide once a round
 * is full and waits to be claimed, and a floating "+amount" when a red bag lands.
 */
open class LunPanPlayView protected constructor(
    context: Context,
    attrs: AttributeSet?,
    inflate: (LayoutInflater, ViewGroup) -> ViewBinding
) : FrameLayout(context, attrs) {

    constructor(context: Context, attrs: AttributeSet?) :
        this(context, attrs, { inflater, parent -> LunpanPlayBinding.inflate(inflater, parent, true) })

    init {
        inflate(LayoutInflater.from(context), this)
    }

    private val ring: CircularProgressView = findViewById(R.id.circular_progress)
    private val wheel: ImageView = findViewById(R.id.imageView4)
    private val hand: View = findViewById(R.id.iv_hand_1)
    private val guide: View = findViewById(R.id.tv_guide_1)
    private val lunNum: TextView = findViewById(R.id.tv_lun_num)
    private val redbag: TextView = findViewById(R.id.tv_redbag)
    private var spin: ObjectAnimator? = null

    fun setProgress(progress: Float) {
        ring.setProgress(progress)
    }

    fun setLunNum(text: String) {
        lunNum.text = text
    }

    /** The round is full: the wheel spins and the guide asks for a tap until [stopRotate]. */
    fun startRotate() {
        if (spin == null) {
            spin = ObjectAnimator.ofFloat(wheel, View.ROTATION, 0f, 360f).apply {
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
        hand.visibility = View.VISIBLE
        guide.visibility = View.VISIBLE
    }

    fun stopRotate() {
        spin?.cancel()
        spin = null
        wheel.rotation = 0f
        hideTips()
    }

    fun hideTips() {
        hand.visibility = View.GONE
        guide.visibility = View.GONE
    }

    /** A new round: no spin, empty ring. */
    fun reset() {
        stopRotate()
        setProgress(0f)
    }

    /** 0 docked at the left edge, 1 at the right: the guide hand points in from the screen side. */
    fun setDockSide(side: Int) {
        hand.scaleX = if (side == 1) -1f else 1f
    }

    fun showRedBag(amount: Long) {
        redbag.text = "+${MoneyFormat.format(amount)}元"
        redbag.animate().cancel()
        redbag.translationY = 0f
        redbag.alpha = 1f
        redbag.visibility = View.VISIBLE
        redbag.animate().translationY(-height / 2f).alpha(0f).setDuration(1500)
            .withEndAction { redbag.visibility = View.INVISIBLE }.start()
    }

    override fun onDetachedFromWindow() {
        spin?.cancel()
        spin = null
        super.onDetachedFromWindow()
    }
}
