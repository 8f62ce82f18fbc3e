/*
 * Collects progressState with collectLatest and pushes each value through a new ProgressBarUpdater
 * into lunPanView.
 */
package com.pelvedex.xgjc.ui.selfplay

import kotlinx.coroutines.flow.collectLatest

class ProgressFlowCollector(val activity: DramaSelfDetailActivity){
    suspend fun collectProgress(){
        activity.pageViewModel.progressState.collectLatest(ProgressBarUpdater(activity)::emit)
    }
}
