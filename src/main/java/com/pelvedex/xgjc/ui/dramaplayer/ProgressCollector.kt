/*
 * Passes each emitted Float unchanged to the wheel view's setProgress.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(private val activity: DramaApiDetailActivity) : FlowCollector<Float> {
    override suspend fun emit(progress: Float) {
        activity.mBinding.lunPanView.setProgress(progress)
    }
}
