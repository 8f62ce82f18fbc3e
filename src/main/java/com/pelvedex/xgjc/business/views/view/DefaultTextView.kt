/*
 * A TextView that can draw an outline around its text. The stroke switch, color and width are read
 * from the DefaultTextView styleable attributes and can be changed later through setStroke and
 * setStrokeEnable. Font padding is turned off when the attributes are applied.
 */
package com.pelvedex.xgjc.business.views.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.rnxun.wyjc.R

class DefaultTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeEnabled: Boolean = false

    @ColorInt
    private var strokeColor = -0x1

    private var strokeWidth = 1f
    /**
     * Text color saved before the outline pass so the fill pass can restore it.
     */
    private var originalColor = 0

    init {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DefaultTextView)
        strokeEnabled = array.getBoolean(R.styleable.DefaultTextView_stroke, false)
        strokeColor = array.getColor(R.styleable.DefaultTextView_stroke_color, -0x1)
        strokeWidth = array.getDimension(R.styleable.DefaultTextView_stroke_width, 1f)
        includeFontPadding = false
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Draws the text twice: first as an outline in the stroke color, then filled in its own color
        if (strokeEnabled) {
            // Saved on every draw, so a color set through setTextColor between draws is kept.
            originalColor = currentTextColor
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeMiter = 10f
            // setTextColor here changes the color the next super.onDraw paints with; it is undone
            // before the fill pass.
            setTextColor(strokeColor)
            paint.strokeWidth = strokeWidth
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            // Width is reset to 0 so the fill pass draws plain text.
            paint.strokeWidth = 0f
            setTextColor(originalColor)
            super.onDraw(canvas)
        } else super.onDraw(canvas)
    }

    /**
     * Setting a color also turns stroking on; the width stays as read from the attributes.
     */
    fun setStroke(@ColorInt strokeColor: Int) {
        strokeEnabled = true
        this.strokeColor = strokeColor
        invalidate()
    }

    fun setStrokeEnable(strokeEnabled: Boolean) {
        this.strokeEnabled = strokeEnabled
        invalidate()
    }
}
