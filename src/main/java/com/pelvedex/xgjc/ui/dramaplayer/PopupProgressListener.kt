/*
 * Forwards each value callback from a reward ad to the activity's ad-unlock handling, along with
 * the popup this listener was built with.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.dialog.PopupDialog

class PopupProgressListener(
    private val activity: DramaApiDetailActivity,
    private val popup: PopupDialog
) : ValueCallback() {
    override fun onValueChanged(p0: Int, p1: Int, p2: Boolean) {
        activity.unlockWithAd(popup, p0, p1, p2)
    }
}
