/*
 * Draws a stroked ring with round caps: a full-circle track first, then the progress arc on top of
 * it, starting at twelve o'clock. setProgress stores the sweep and asks for a redraw.
 */
package com.android.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring whose arc, clockwise from the top, sweeps the progress angle in degrees (0 to 360). */
class CircularProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val bounds = RectF()
    private var sweep = 0f

    fun setProgress(progress: Float) {
        // Out-of-range input is clamped, so 400 draws a full ring and -5 draws no arc.
        sweep = progress.coerceIn(0f, 360f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the view; at density 3 the stroke is 12px and the inset is 6px.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        paint.color = 0x40FFFFFF
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = 0xFFFFB300.toInt()
        canvas.drawArc(bounds, -90f, sweep, false, paint)
    }
}
