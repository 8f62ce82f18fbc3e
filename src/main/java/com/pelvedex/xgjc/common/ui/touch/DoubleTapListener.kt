/*
 * Detects a double tap from ACTION_DOWN events: two downs less than 500 ms apart call
 * callback.onDoubleTap, and every event is consumed.
 */
package com.pelvedex.xgjc.common.ui.touch

import android.view.MotionEvent
import android.view.View

/**
 * 双击的的手势风格
 */
class DoubleTapListener(private val callback: DoubleTapCallback?): View.OnTouchListener {
    // 主要是标记触摸的状态
    private var tapCount = 0
    // 上一次的事件事件
    private var lastTapTime = 0L

    interface DoubleTapCallback{
        // 双击回调
        fun onDoubleTap()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_DOWN ->{
                tapCount ++
                // 如果是第一次
                if(1 == tapCount){
                    lastTapTime = System.currentTimeMillis()
                }else if(2 == tapCount){
                    val currentTime = System.currentTimeMillis()
                    // Downs at 0 and 300 ms fire the callback and reset. Downs at 0 and 800 ms
                    // make the 800 ms tap the new first tap.
                    if(currentTime-lastTapTime<500){
                        callback?.onDoubleTap()
                        // 当前的状态应该重置
                        tapCount = 0
                        lastTapTime = 0
                    }else{
                        lastTapTime = currentTime
                        tapCount = 1;
                    }
                }
            }
        }

        // Returning true consumes every event, so the view's own click handling never sees them.
        return true
    }
}
