/*
 * Passes range changes to lookVideo with curLevel and level, the flag true, and a handler that
 * discards the result.
 */
package com.pelvedex.xgjc.ui.main

import com.pelvedex.xgjc.callback.RangeCallback

class BoxRangeCallback(private val fragment: MainPagePageFragment): RangeCallback() {

    override fun onRangeChanged(curLevel: Int, level: Int) {
        fragment.viewModelLazy.lookVideo(curLevel, level, true, 1, 0, EmptyLookVideoResultHandler)
    }

}
