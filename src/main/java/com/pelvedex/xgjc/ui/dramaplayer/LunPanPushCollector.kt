/*
 * Logs each wheel push. While pageNumState is not 3, it shows the push's red-bag amount on the
 * wheel. Pushes without red-bag info are only logged.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import com.android.base.helper.Logger
import com.pelvedex.xgjc.net.beans.LunPanPush
import kotlinx.coroutines.flow.FlowCollector

class LunPanPushCollector(private val activity: DramaApiDetailActivity) : FlowCollector<LunPanPush> {
    override suspend fun emit(lunPanPush: LunPanPush) {
        Logger.log("轮盘上报 第一第二圈 == $lunPanPush")
        if (activity.pageViewModel.pageNumState.value != 3) {
            // 未满 3 圈时才更新轮盘
            lunPanPush.redBagInfo?.let {
                activity.mBinding.lunPanView.showRedBag(it.redBag)
            }
        }
    }
}
