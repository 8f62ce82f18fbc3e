/*
 * Collects the view model's alert flow; collectLatest cancels handling of an alert once a newer
 * one arrives.
 */
package com.pelvedex.xgjc.ui.video

import kotlinx.coroutines.flow.collectLatest

internal class `MangeViewModelAlertCollect`(
    private val fragment: VideoPagePageFragment,
) {

    suspend fun collect() {
        VideoPagePageFragment.viewModelOf(fragment).alertFlow().collectLatest(AlertCollector()::invoke)
    }
}
