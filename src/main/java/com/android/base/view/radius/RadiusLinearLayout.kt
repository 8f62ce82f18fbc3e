/*
 * A LinearLayout whose draw goes through RadiusClip, so its background and children are all
 * clipped to rounded corners.
 */
package com.android.base.view.radius

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import com.android.base.view.RadiusClip

class RadiusLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val radiusClip = RadiusClip(this)

    override fun draw(canvas: Canvas) = radiusClip.draw(canvas) { super.draw(canvas) }
}
