/*
 * Collects the balance flow and refreshes the fragment's amount text on each emission, with
 * collectLatest dropping stale updates.
 */
package com.pelvedex.xgjc.ui.video

import kotlinx.coroutines.flow.collectLatest

internal class `MangeViewModelBalanceFlow`(
    private val fragment: VideoPagePageFragment,
) {

    suspend fun collect() {
        VideoPagePageFragment.balanceModelOf(fragment).balanceFlow().collectLatest(`MangeViewModelBalanceText`(fragment)::invoke)
    }
}
