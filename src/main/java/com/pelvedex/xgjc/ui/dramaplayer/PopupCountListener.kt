/*
 * Forwards each range callback from a reward ad to the activity's skip-unlock handling, along with
 * the popup this listener was built with.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.dialog.PopupDialog

class PopupCountListener(
    private val activity: DramaApiDetailActivity,
    private val popup: PopupDialog
) : RangeCallback() {
    override fun onRangeChanged(p0: Int, p1: Int) {
        activity.unlockWithSkip(popup, p0, p1)
    }
}
