package com.pelvedex.xgjc.dialog.popup

/**
 * 定义一个 可以通知解散的接口
 * 能被实现来实现dismiss的回调，当一个退场动画完成时
 */
interface DismissCallback {
    /** 一个dismiss操作完成的时候被调用
     * PopWindow 是用于告诉调用者，这里进行了dismiss的操作
     */
    fun onFinish()
}
