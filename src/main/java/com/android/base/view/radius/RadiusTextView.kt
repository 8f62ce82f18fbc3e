/*
 * A text view whose whole drawing, background and text alike, is clipped by RadiusClip to a
 * rounded rectangle the size of the view.
 */
package com.android.base.view.radius

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.android.base.view.RadiusClip

class RadiusTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val radiusClip = RadiusClip(this)

    override fun draw(canvas: Canvas) = radiusClip.draw(canvas) { super.draw(canvas) }
}
