/*
 * An image view whose whole drawing, background included, is wrapped by RadiusClip and clipped to
 * its rounded rectangle.
 */
package com.android.base.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RadiusImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val radiusClip = RadiusClip(this)

    override fun draw(canvas: Canvas) = radiusClip.draw(canvas) { super.draw(canvas) }
}
