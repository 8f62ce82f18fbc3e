package com.pelvedex.xgjc.business.utils

import android.os.SystemClock
import android.view.View
import com.pelvedex.xgjc.ui.utils.SoundPlayer

/**
 * Shared by every view at file level, so a click anywhere blocks all other views for 400 ms.
 */
private var lastClickTime = 0L

fun View.setSafeClickListener(block: View.() -> Unit) {
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        // The sound plays only for accepted clicks.
        if (lastClickTime == 0L || currentTime - lastClickTime >= 400) {
            // 执行点击逻辑
            SoundPlayer.instance.playClick()

            lastClickTime = currentTime
            block(this)
        }
    }
}
