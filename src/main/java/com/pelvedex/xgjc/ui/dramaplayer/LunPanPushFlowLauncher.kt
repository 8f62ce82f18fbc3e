/*
 * Drops null pushes and consecutive equal pushes before handing each one to LunPanPushCollector,
 * cancelling unfinished handling when a newer push arrives.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

internal class LunPanPushFlowLauncher(private val activity: DramaApiDetailActivity) {
    suspend fun launch() {
        activity.pageViewModel.lunPanPushFlow.filterNotNull().distinctUntilChanged()
            .collectLatest(LunPanPushCollector(activity)::emit)
    }
}
