/*
 * Forwards each value callback from a reward ad to the activity's ad-unlock handling, passing all
 * three values and no popup.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.pelvedex.xgjc.callback.ValueCallback

class DefaultProgressListener(
    private val activity: DramaApiDetailActivity
) : ValueCallback() {
    override fun onValueChanged(p0: Int, p1: Int, p2: Boolean) {
        activity.unlockWithAd(null, p0, p1, p2)
    }
}
