/*
 * Compound RelativeLayout that inflates its own binding into itself and offers a small API:
 * tvLunNum label text, a progress value passed on to circularProgress, and the circularProgress
 * view exposed through circle.
 */
package com.pelvedex.xgjc.core.view.v3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.pelvedex.xgjc.binding.LayoutLunpanV3Binding

class LunPanCViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToRoot true adds the layout's views as children during construction, so
     * every setter can use binding at once.
     */
    private val binding: LayoutLunpanV3Binding =
        LayoutLunpanV3Binding.inflate(LayoutInflater.from(context), this, true)
    val circle: View
        get() = binding.circularProgress

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setLunNum(txt: String) {
        binding.tvLunNum.text = txt
    }

    fun setProgress(progress: Float) {
        binding.circularProgress.setProgress(progress)
    }

}
