package com.android.base.view

import android.graphics.Canvas
import android.graphics.Path
import android.view.View

/** Clips a view's whole drawing, background included, to a rectangle with 8dp rounded corners. */
internal class RadiusClip(val view: View) {
    val radius = 8 * view.resources.displayMetrics.density
    val path = Path()

    inline fun draw(canvas: Canvas, drawView: () -> Unit) {
        val count = canvas.save()
        path.reset()
        path.addRoundRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        drawView()
        canvas.restoreToCount(count)
    }
}
