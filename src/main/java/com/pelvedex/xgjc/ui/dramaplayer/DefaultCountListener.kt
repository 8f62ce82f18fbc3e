/*
 * Forwards each range callback from a reward ad to the activity's skip-unlock handling, with no
 * popup attached.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.callback.RangeCallback

class DefaultCountListener(
    private val activity: DramaApiDetailActivity
) : RangeCallback() {
    override fun onRangeChanged(p0: Int, p1: Int) {
        activity.unlockWithSkip(null, p0, p1)
    }
}
