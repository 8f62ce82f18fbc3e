/*
 * For a sob info result, plays the money animation when sobInfo is present, then always calls
 * showLunPanPop with both flags false.
 */
package com.pelvedex.xgjc.ui.selfplay

import com.pelvedex.xgjc.net.beans.SobInfoResult

internal class SobInfoHandler(
    private val activity: DramaSelfDetailActivity
) : (SobInfoResult) -> Unit {

    override fun invoke(sobResp: SobInfoResult) {
        sobResp.sobInfo?.let { info ->
            val sob = info.sob!!
            activity.showMoneyAnim(sob)
        }
        activity.showLunPanPop(sobResp, false, false)
    }
}
