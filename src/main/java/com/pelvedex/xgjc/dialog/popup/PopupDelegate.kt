package com.pelvedex.xgjc.dialog.popup

import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

import com.pelvedex.xgjc.business.views.dialogfragment.model.PopConfig

/**
 * 这里的属性主要用于PopWindow创建的参数
 */
interface PopupDelegate {

    /**
     * 这里主要是用于点击外面是否需要消失
     */
    fun isOutsideDismiss(): Boolean

    /**
     * 是否这个同事被取消掉
     */
    fun isCancelable(): Boolean

    /**
     * 返回背景颜色
     */
    @ColorRes
    fun getBackgroundColor(): Int

    /**
     * 渲染加载的布局文件，必须有可以重写
     */
    @LayoutRes
    fun getLayoutId(): Int

    /**
     * 显示被创建的rootView get到之后处理
     */
    fun bindView(root: View?)

    /**
     * 如何处理cancel的事件
     */
    fun onCancel()

    /**
     * 获取get到相应的Pop弹窗的配置
     */
    fun getPopConfig(): PopConfig
}
