/*
 * Supplies the root of a popup. createView inflates base_dialog_fragment, applies the delegate's
 * background, sizes the content stub and makes a tap on the root cancel the popup. The pop_root
 * view is kept so showAnimation and dismissWithAnimation can play fixed background animations on
 * it, regardless of animResId and animate. When this is wrapped by a BasePopView, its dismiss runs
 * after the content animation ends.
 */
package com.pelvedex.xgjc.business.views.dialogfragment.busView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.popup.DialogAnimator
import com.pelvedex.xgjc.dialog.popup.DismissCallback
import com.pelvedex.xgjc.dialog.popup.PopupDelegate
import com.rnxun.wyjc.R

class PopBackgroundView : DialogAnimator {

    private var rootView: ViewGroup? = null

    override fun showAnimation(context: Context?, animResId: Int, animate: Boolean) {
        rootView?.apply {
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
            }
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_in_pop_bg)
            startAnimation(animation)
        }


    }

    override fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?, c: PopupDelegate?): View? {
        //创建根布局
        val root = inflater.inflate(R.layout.base_dialog_fragment, viewGroup, false)
        val rootView = (ViewUtils.findView(root, R.id.pop_root) as ViewGroup).apply {
            val bgColor = c?.getBackgroundColor() ?: 0
            // A value of 0, which is also the fallback when the delegate is null, leaves the
            // layout's own background in place.
            if (bgColor > 0) {
                setBackgroundResource(bgColor)
            }
        }
        this.rootView = rootView

        val contentSlot = ViewUtils.findView(root, R.id.vs_content) as ViewStub
        if (c?.isOutsideDismiss() == true) {
            // Stretches the stub, and so the content later inflated into it, to the parent's full
            // height.
            contentSlot.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            contentSlot.requestLayout()
        }


        ClickUtils.setOnClick(root) {
            // A tap on the root cancels only when the delegate exists and reports that it is
            // cancelable.
            if (c != null && c.isCancelable()) {
                c.onCancel()
            }
        }
        return root
    }

    override fun dismissWithAnimation(context: Context?, animResId: Int, animate: Boolean, listener: DismissCallback) {
        // If createView has not run, rootView is null, so no animation plays and listener.onFinish
        // is never called.
        rootView?.apply {
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_out_pop_bg)
            startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    this@PopBackgroundView.rootView!!.visibility = View.GONE
                    listener.onFinish()
                }
                override fun onAnimationStart(animation: Animation) {}
            })
        }

    }

}
