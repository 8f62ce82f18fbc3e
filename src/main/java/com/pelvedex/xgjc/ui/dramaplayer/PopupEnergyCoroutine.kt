/*
 * Asks the view model for a lun pan push and hands the result to LunPanEnergySaver.
 */
package com.pelvedex.xgjc.ui.dramaplayer

class PopupEnergyCoroutine(
    private val activity: DramaApiDetailActivity
) {
    suspend operator fun invoke() {
        activity.pageViewModel.lunpanPush(LunPanEnergySaver)
    }
}
