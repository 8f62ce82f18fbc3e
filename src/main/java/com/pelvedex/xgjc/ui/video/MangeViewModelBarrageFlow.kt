/*
 * Feeds each emitted barrage list to the barrage handler; collectLatest cancels handling when a
 * newer list arrives.
 */
package com.pelvedex.xgjc.ui.video

import kotlinx.coroutines.flow.collectLatest

internal class `MangeViewModelBarrageFlow`(
    private val fragment: VideoPagePageFragment,
) {

    suspend fun collect() {
        fragment.viewModel.barrageFlow.collectLatest(`MangeViewModelBarrageList`(fragment)::invoke)
    }
}
