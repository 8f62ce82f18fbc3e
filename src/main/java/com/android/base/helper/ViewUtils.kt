package com.android.base.helper

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.android.base.application.BaseApp

/** Visibility, unit and lookup helpers for views. */
object ViewUtils {
    private val metrics get() = BaseApp.instance().resources.displayMetrics

    @JvmStatic
    fun show(vararg views: View?) = views.forEach { it?.visibility = View.VISIBLE }

    @JvmStatic
    fun gone(vararg views: View?) = views.forEach { it?.visibility = View.GONE }

    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    fun dp2px(dp: Float): Int = (dpToPx(1) * dp + 0.5f).toInt()

    fun dpToPx(dp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)

    fun spToPx(sp: Int): Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics) + 0.5f).toInt()

    fun px2dp(px: Int): Int = (px / metrics.density + 0.5f).toInt()

    fun screenWidth(): Int = metrics.widthPixels

    fun screenHeight(): Int = metrics.heightPixels

    fun <T : View> find(view: View?, @IdRes id: Int): T = view!!.findViewById(id)

    fun findView(view: View?, @IdRes id: Int): View? = view?.findViewById(id)

    /** Called on a view after its listeners are set; no view here needs more preparing. */
    fun setup(view: View?) = Unit

    /** Inflates the layout with the parent's context and adds it to the parent; returns the inflated view. */
    fun inflate(@LayoutRes res: Int, parent: ViewGroup?): View {
        val view = LayoutInflater.from(parent?.context ?: BaseApp.instance()).inflate(res, parent, false)
        parent?.addView(view)
        return view
    }
}
