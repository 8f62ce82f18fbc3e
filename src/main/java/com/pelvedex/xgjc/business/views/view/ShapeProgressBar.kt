/*
 * Draws a horizontal bar: a background drawable stretched over the whole view, and a foreground
 * drawable over a width proportional to progress / maxProgress, at least 10% wide when progress is
 * positive. Optional centred texts show showContent and, unless hidden, "progress/maxProgress".
 * Setting progress, maxProgress or a drawable invalidates the view; setHideNum and setShowContent
 * do not, so they show on the next redraw. Vertical text placement uses the height of "00",
 * measured once at construction.
 */
package com.pelvedex.xgjc.business.views.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.android.base.helper.ViewUtils
import com.rnxun.wyjc.R

/**
 * dec  ：进度条
 */
class ShapeProgressBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var progressBg: Drawable
    private var progressBar: Drawable
    private val textPaint: Paint
    private val secondaryPaint: Paint
    /**
     * Bounds of "00" in textPaint; the height is used to centre every text line vertically.
     */
    private val textBounds: Rect
    private var showContent: String? = null
    //是否隐藏进度数字
    private var hideNum = true
    var  maxProgress:Int=100  //最大进度条
    set(value) {
        field=value
        invalidate()
    }
    var progress:Int=0  //当前进度条
 set(value) {
     field=value
     if (value >= maxProgress) {
         field = maxProgress
     }
     invalidate()
 }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        progressBg.setBounds(0, 0, width, height)
        // Integer math with multiplication first: progress 40, max 100 and width 300 give 40 × 300
        // / 100 = 120 px.
        var doingWidth = if (maxProgress == 0) 0 else progress * width / maxProgress
        // A small positive value is widened: 3 of 100 would give 9 px, so it becomes 30 px (10% of
        // 300).
        if (progress > 0 && progress * 1.0f / maxProgress < 0.1) {
            doingWidth = (width * 0.1f).toInt()
        }
        progressBar.setBounds(0, 0, doingWidth, height)

        // 绘制进度条
        progressBg.draw(canvas)
        progressBar.draw(canvas)
        if (!TextUtils.isEmpty(showContent)) { //绘制文字
            showContent?.let {
                // Baseline = (height − textHeight)/2 + textHeight centres the text box: height 40
                // and text height 12 give 26.
                canvas.drawText(it, ((width - textPaint.measureText(it)) / 2).toInt().toFloat(), ((height - textBounds.height()) / 2 + textBounds.height()).toFloat()
                        , textPaint)
            }
        }
        // Drawn at the same spot as showContent, so both overlap when both are enabled.
        if(!hideNum){
            val text = "$progress/$maxProgress"
            canvas.drawText(text, ((width - textPaint.measureText(text)) / 2).toInt().toFloat(), ((height - textBounds.height()) / 2 + textBounds.height()).toFloat()
                    , textPaint)
        }

    }

    fun setHideNum(hideNum: Boolean) {
        this.hideNum = hideNum
    }

    fun setProgressBar(resId: Int) {
        // Resource id 0 or negative is ignored, keeping the current drawable.
        if (resId > 0) {
            progressBar = resources.getDrawable(resId)
            invalidate()
        }
    }

    fun setProgressBg(resId: Int) {
        if (resId > 0) {
            progressBg = resources.getDrawable(resId)
            invalidate()
        }
    }

    fun setShowContent(showContent: String?) {
        this.showContent = showContent
    }

    init {
        progressBg = resources.getDrawable(R.drawable.shape_progress_bg)
        progressBar = resources.getDrawable(R.drawable.shape_progress_bar)
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = Color.parseColor("#ffffff")
        textPaint.textSize = ViewUtils.spToPx(12).toFloat()
        textPaint.isFakeBoldText = true
        secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        secondaryPaint.color = Color.parseColor("#ffffff")
        secondaryPaint.textSize = ViewUtils.spToPx(12).toFloat()
        secondaryPaint.isFakeBoldText = true
        textBounds = Rect()
        textPaint.getTextBounds("00", 0, "00".length, textBounds)
    }
}
