/*
 * Inflates its title layout into this RelativeLayout during construction and exposes the amount
 * TextView, so callers set the amount text themselves.
 */
package com.pelvedex.xgjc.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvedex.xgjc.binding.YuanbaoTitleBinding

class PiggybankTitleView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attr, defStyle) {

    /**
     * Assigned during init via inflateBinding, so it is set before getAmountText can be called.
     */
    private lateinit var mBind: YuanbaoTitleBinding

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        mBind = YuanbaoTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getAmountText(): TextView {
        return mBind.tvAmount
    }

}
