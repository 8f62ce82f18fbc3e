/*
 * Hosts an inflated vertical barrage layout with a queue of CardInfo.Barrage items, a callMore
 * hook and a nullable animator. Within this class, only the binding is set up. When the view
 * detaches, it cancels its coroutine scope and calls resetAnimation.
 */
package com.pelvedex.xgjc.core.view

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.base.callback.Callback
import com.pelvedex.xgjc.binding.LayoutBarrageVerticalBinding
import com.pelvedex.xgjc.net.beans.CardInfo
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class BarrageVertical @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    var bind =
        LayoutBarrageVerticalBinding.inflate(LayoutInflater.from(context), this, true)

    private val highlightColor = Color.parseColor("#FFE045")

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var animator: Animator? = null

    var callMore: Callback? = null

    /**
     * Returns tvTitle to translationY 0 and, if an animator is set, removes its listeners without
     * cancelling it.
     */
    private fun resetAnimation() {
        bind.tvTitle.translationY = 0f
        animator?.apply {
            removeAllListeners()
        }
    }


    val list = LinkedList<CardInfo.Barrage>()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineScope.cancel()
        resetAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
