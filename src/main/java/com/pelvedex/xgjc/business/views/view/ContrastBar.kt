/*
 * Draws a horizontal progress bar with four parts: a rounded grey track, a rounded fill covering
 * the progress fraction of the width, a slanted tip at the fill's end and a thin slanted stripe in
 * the gap color just past it. onMeasure stores the width and height that onDraw uses, and the
 * setters of progress, radius, barHeight and the gap color trigger a redraw. The view renders in a
 * software layer so the SRC_IN transfer mode clips later shapes to the pixels already drawn on the
 * track.
 */
package com.pelvedex.xgjc.business.views.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.rnxun.wyjc.R

class ContrastBar : View {
    /**
     * Fraction of the width that is filled; values outside 0 to 1 are stored but do not request a
     * redraw.
     */
    var progress = 0f
        set(value) {
            field = value
            if (value in 0.0..1.0) invalidate()
        }

    @ColorInt
    private var gapColor = Color.parseColor("#FFFFFF")

    /**
     * Horizontal width in pixels of the gap-color stripe drawn after the fill.
     */
    var paralleWidth = 12

    var radius = 50
        get() = field
        set(value) {
            field = value
            invalidate()
        }
    var barHeight = 0
        set(value) {
            field = value
            invalidate()
        }

    private lateinit var fillPaint: Paint
    private lateinit var backgroundPaint: Paint

    private var viewWidth: Int = 0
    private lateinit var xfermode: PorterDuffXfermode
    var rightPath = Path()
    var toplyingRect = RectF()
    var underlyingRect = RectF()
    var parallePath = Path()
    var rightCur = 0f

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.textSize = 60f
        fillPaint.color = Color.parseColor("#61BF5C")
        backgroundPaint.color = Color.parseColor("#DDDDDD")
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    override fun onDraw(canvas: Canvas) {
        underlyingRect.set(0f, 0f, viewWidth.toFloat(), barHeight.toFloat())
        canvas.drawRoundRect(underlyingRect, radius.toFloat(), radius.toFloat(), backgroundPaint)
        // With no progress, only the track is drawn.
        if (progress == 0f) return
        // Repaints the track with fillPaint so the following SRC_IN shapes have drawn pixels to
        // land on. The color is reset here because the previous pass left fillPaint in the gap
        // color.
        fillPaint.color = backgroundPaint.color
        canvas.drawRoundRect(underlyingRect, radius.toFloat(), radius.toFloat(), fillPaint)
        fillPaint.color = ContextCompat.getColor(context, R.color.color)
        fillPaint.xfermode = xfermode
        toplyingRect.set(0f, 0f, viewWidth * progress, barHeight.toFloat())
        canvas.drawRoundRect(toplyingRect, radius.toFloat(), radius.toFloat(), fillPaint)

        // X where the fill ends; for example, a width of 400 and progress of 0.5 give 200.
        rightCur = viewWidth * progress
        val slant = 20
        rightPath.reset()
        // Builds a quadrilateral from 20 pixels left of the fill end at both edges, to the fill
        // end at the bottom, to barHeight past it at the top, giving the fill a slanted right
        // edge. With barHeight 20 and the numbers above, the top reaches 220.
        rightPath.moveTo(rightCur - slant, 0f)
        rightPath.lineTo(rightCur - slant, barHeight.toFloat())
        rightPath.lineTo(rightCur, barHeight.toFloat())
        rightPath.lineTo(rightCur + barHeight, 0f)
        rightPath.close()
        canvas.drawPath(rightPath, fillPaint)
        fillPaint.color = gapColor
        // Stripe of width paralleWidth that follows the slant. With the numbers above it spans
        // 220–232 at the top and 200–212 at the bottom, drawn in gapColor and still clipped by
        // SRC_IN.
        parallePath.reset()
        parallePath.moveTo(rightCur + barHeight, 0f)
        parallePath.lineTo(rightCur + barHeight + paralleWidth, 0f)
        parallePath.lineTo(rightCur + paralleWidth, barHeight.toFloat())
        parallePath.lineTo(rightCur, barHeight.toFloat())
        parallePath.close()
        canvas.drawPath(parallePath, fillPaint)
    }

    fun setGapColor(gapColor: Int) {
        this.gapColor = gapColor
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // A WRAP_CONTENT height becomes 20 pixels; the width is taken from the spec size.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = 20
        }
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            height = 20
        }

        viewWidth = width
        // Assigning barHeight through its setter also invalidates the view.
        barHeight = height

        setMeasuredDimension(viewWidth, barHeight)
    }
}
