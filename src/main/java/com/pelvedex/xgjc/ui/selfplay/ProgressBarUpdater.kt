/*
 * Forwards each Float collected from a flow to the activity's lunPanView through setProgress.
 */
package com.pelvedex.xgjc.ui.selfplay

import kotlinx.coroutines.flow.FlowCollector

class ProgressBarUpdater(private val activity: DramaSelfDetailActivity) :FlowCollector<Float>{
    override suspend fun emit(value: Float) {
        activity.mBinding.lunPanView.setProgress(value)
    }
}
