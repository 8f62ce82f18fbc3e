/*
 * A banner that slides up to offer resuming a previously watched video. show stores the record,
 * loads its image, title and label, makes the view visible and animates translationY from 0 to
 * minus its height. The action button passes the stored record to callback and then hides, while
 * close only hides. hide animates from the current offset back to 0, and a single animator field
 * is replaced by each show or hide and cleared on detach.
 */
package com.pelvedex.xgjc.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.android.base.helper.Logger
import com.android.base.helper.ViewUtils
import com.bumptech.glide.Glide
import com.pelvedex.xgjc.binding.HistoryRecommandBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.net.beans.VideoRecord

class HistoryRecommandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var mBind: HistoryRecommandBinding
    /**
     * Only invoked when a record has been set by show, so tapping before any show does nothing.
     */
    var callback: ((VideoRecord.VideoRecordInfo) -> Unit)? = null
    var record: VideoRecord.VideoRecordInfo? = null
    var animator: ValueAnimator? = null


    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        mBind = HistoryRecommandBinding.inflate(LayoutInflater.from(context), this, true)
        ClickUtils.setOnClick(mBind.tvBtnn) {
            record ?.let {
                callback?.invoke(it)
                hide()
            }
        }
        ClickUtils.setOnClick(mBind.close) {
            hide()
        }
    }

    fun resetAnimator(){
        animator?.let {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        animator = null
    }

    fun hide() {
        Logger.log("dramaapiFragment", "historyRecommand hide")
        animator?.cancel()
        // Starting from the current translationY means a hide during a half-finished show slides
        // back from wherever the view is now, after cancel has stopped the running animation.
        animator = ObjectAnimator.ofFloat(this,"translationY",translationY,0f).apply {
            duration = 500
        }
        animator?.start()
    }

    fun show(entity: VideoRecord.VideoRecordInfo) {
        this.record = entity
        Glide.with(this).load(entity.img).into(mBind.ivLogo)
        entity.title?.let {
            mBind.tvTitle.text = entity.title
            // Titles shorter than 9 characters use 16sp; an 8-character title gets 16sp and a
            // 9-character one 13sp.
            if(it.length < 9){
                mBind.tvTitle.textSize = 16f
            }else{
                mBind.tvTitle.textSize = 13f
            }
        }
        mBind.tvAlready.text = "上次观看到第" + entity.currentId + "集"
        ViewUtils.show(this)
        // Removes listeners from and cancels any earlier show or hide animation before starting
        // the new one.
        resetAnimator()
        // The distance is the measured height at call time, so a view 120 px tall ends at
        // translationY -120.
        animator = ObjectAnimator.ofFloat(this,"translationY",0f, -height.toFloat()).apply {
            duration = 500
        }
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any running animation when the view leaves the window.
        resetAnimator()
    }
}
