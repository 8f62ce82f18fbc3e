/*
 * Streams progressFlow into ProgressCollector. collectLatest drops an unfinished update once a
 * newer value arrives.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import kotlinx.coroutines.flow.collectLatest

internal class ProgressFlowLauncher(private val activity: DramaApiDetailActivity) {
    suspend fun launch() {
        activity.pageViewModel.progressFlow.collectLatest(ProgressCollector(activity)::emit)
    }
}
