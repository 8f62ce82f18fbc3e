/*
 * Inflates the LayoutRedbagProgressBinding layout into this RelativeLayout as its children at
 * construction. The returned binding is not kept, so the class holds no references to the inflated
 * views.
 */
package com.pelvedex.xgjc.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.pelvedex.xgjc.binding.LayoutRedbagProgressBinding

class RedbagProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
)
    : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutRedbagProgressBinding.inflate(LayoutInflater.from(context), this@RedbagProgressView, true)


    }

}
