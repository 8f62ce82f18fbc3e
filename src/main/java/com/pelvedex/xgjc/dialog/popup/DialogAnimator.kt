package com.pelvedex.xgjc.dialog.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.AnimRes

/**
 * 如何创建某个动画,需要自己那实现，可以不使用
 * 通过自己的窗口view 和弹出动画
 */
interface DialogAnimator {

    /**
     * 返回popWindow窗口的动画View布局内容
     *
     * @param inflater inflate with it
     * @param parent   attach to
     * @param raw      layout view
     * @return a new view
     */
    fun createView(inflater: LayoutInflater, parent: ViewGroup?, raw: PopupDelegate?): View?

    /**
     * 显示动画
     *
     * @param context    context to get resource
     * @param animResIn  animation for show
     */
    fun showAnimation(context: Context?, @AnimRes animResIn: Int, isBackgroundEnabled: Boolean)

    /**
     * 消失的动画
     *
     * @param context     context to get resource
     * @param animResId   animation for dismiss
     * @param callback    after animate end should do
     */
    fun dismissWithAnimation(
        context: Context?,
        @AnimRes animResId: Int,
        isBackgroundEnabled: Boolean,
        callback: DismissCallback
    )
}
