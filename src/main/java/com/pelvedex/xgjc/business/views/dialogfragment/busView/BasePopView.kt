/*
 * Wraps another DialogAnimator and adds animation of a subclass-supplied content view on top of
 * what the wrapped component does. View creation goes straight to the component. On show, the
 * component animates first and then the content view starts its own animation. On dismiss, the
 * content animates out first, and only when that ends does the component's dismiss run. A subclass
 * that returns null from getContentView gets plain delegation.
 */
package com.pelvedex.xgjc.business.views.dialogfragment.busView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.pelvedex.xgjc.dialog.popup.DialogAnimator
import com.pelvedex.xgjc.dialog.popup.DismissCallback
import com.pelvedex.xgjc.dialog.popup.PopupDelegate

abstract class BasePopView(private val component: DialogAnimator) : DialogAnimator {

    protected abstract fun getContentView(): View?

    override fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?, c: PopupDelegate?): View? {
        return component.createView(inflater, viewGroup, c)
    }

    override fun showAnimation(context: Context?, animResId: Int, animate: Boolean) {
        component.showAnimation(context, animResId, animate)
        // When animate is false, the content view is left as it is and only the component
        // animates.
        if (animate) {
            getContentView()?.apply {
                visibility = View.VISIBLE
                startAnimation(AnimationUtils.loadAnimation(context, animResId))
            }
        }
    }

    override fun dismissWithAnimation(context: Context?, animResId: Int, animate: Boolean, listener: DismissCallback) {
        if (animate && getContentView() != null) {
            getContentView()?.apply {
                val animation = AnimationUtils.loadAnimation(context, animResId)
                startAnimation(animation)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        this@BasePopView.getContentView()?.apply {
                            visibility = View.GONE
                        }
                        // Passes the same listener on, so completion is reported by the component
                        // after both stages have run.
                        component.dismissWithAnimation(context, animResId, animate, listener)
                    }
                })
            }

        } else {
            component.dismissWithAnimation(context, animResId, animate, listener)
        }
    }

    fun getComponent() = component
}
