package com.android.base.helper

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A spinner shown over a container. */
object LoadingHelper {
    fun create(parent: ViewGroup?) = Loading(parent)

    class Loading(private val parent: ViewGroup?) {
        private val bar = parent?.let {
            ProgressBar(it.context).apply {
                visibility = View.GONE
                it.addView(this, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            }
        }

        fun show() {
            bar?.visibility = View.VISIBLE
            bar?.bringToFront()
        }

        fun hide() {
            bar?.visibility = View.GONE
        }

        fun destroy() {
            parent?.removeView(bar)
        }
    }
}
