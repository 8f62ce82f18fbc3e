/*
 * Logs each non-null barrage list and starts it in the fragment's barrage layout.
 */
package com.pelvedex.xgjc.ui.video

import com.android.base.helper.Logger
import com.pelvedex.xgjc.net.beans.Barrage

internal class `MangeViewModelBarrageList`(
    private val fragment: VideoPagePageFragment,
) {
    suspend operator fun invoke(it: List<Barrage>?) {
        // Null emissions are skipped without logging.
        if (it != null) {
            Logger.log(fragment.logTag, "弹幕来了呀=${it}")
            fragment.binding.barrageLayout.startBarrages(it)
        }
    }
}
