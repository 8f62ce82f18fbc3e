/*
 * Collects pageFlow with NoOpIntCollector, so its values are consumed and ignored.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import kotlinx.coroutines.flow.collectLatest

internal class PlayStateFlowLauncher(private val activity: DramaApiDetailActivity) {
    suspend fun launch() {
        activity.pageViewModel.pageFlow.collectLatest(NoOpIntCollector()::emit)
    }
}
