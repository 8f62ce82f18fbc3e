/*
 * Collects the view model's loading flow into LoadingFlagCollector, which does nothing with each
 * flag.
 */
package com.pelvedex.xgjc.ui.video

internal class `MangeViewModelLoading`(
    private val fragment: VideoPagePageFragment,
) {

    suspend fun collect() {
        VideoPagePageFragment.viewModelOf(fragment).loadingFlow().collect(LoadingFlagCollector())
    }
}
