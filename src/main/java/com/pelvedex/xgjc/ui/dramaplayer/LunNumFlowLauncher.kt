/*
 * Feeds pageNumState into a LunNumCollector. collectLatest cancels an unfinished emit once a newer
 * value arrives.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import kotlinx.coroutines.flow.collectLatest

internal class LunNumFlowLauncher(private val activity: DramaApiDetailActivity) {
    suspend fun launch() {
        activity.pageViewModel.pageNumState.collectLatest(LunNumCollector(activity)::emit)
    }
}
