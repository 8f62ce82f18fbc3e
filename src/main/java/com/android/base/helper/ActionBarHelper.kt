package com.android.base.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar

/** The title bar (a Toolbar) of an activity's layout. */
abstract class ActionBarHelper {

    class Impl(private val bar: Toolbar) : ActionBarHelper() {
        fun setLeftIcon(@DrawableRes icon: Int) = bar.setNavigationIcon(icon)

        fun setLeftClickListener(l: View.OnClickListener) = bar.setNavigationOnClickListener(l)
    }

    companion object {
        /** null when the layout has no Toolbar */
        fun from(activity: Activity): Impl? = find(activity.window.decorView)?.let { Impl(it) }

        private fun find(v: View): Toolbar? = when (v) {
            is Toolbar -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
    }
}
