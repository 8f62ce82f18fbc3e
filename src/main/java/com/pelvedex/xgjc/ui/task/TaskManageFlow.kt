/*
 * Launches five concurrent coroutines in the given scope. Three pass the fragment to collector
 * types; the other two collect view-model flows, crediting red bags and refreshing wvAdapter.
 */
package com.pelvedex.xgjc.ui.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun TaskFragmentNew.manageFlow(scope: CoroutineScope) {
    scope.launch {
        TaskFlowCollector(this@manageFlow)
    }
    scope.launch {
        SignResultFlowCollector(this@manageFlow)
    }
    scope.launch {
        BalanceFlowCollector(this@manageFlow)
    }
    scope.launch {
        // 处理完后消费掉redbagFlow中的值
        this@manageFlow.mainViewModel.redBagFlow.collectLatest {
            if (it > 0L) {
                this@manageFlow.increaseRedbag(it)
                // The -1 reset fails the positive check above, so collectors started later see -1
                // rather than crediting this amount again.
                this@manageFlow.mainViewModel.redBagFlow.value = -1L
            }
        }
    }

    // 更新wvAdapter数据
    scope.launch {
        this@manageFlow.taskViewModel.wvConfigFlow.collectLatest {
            it?.let {
                this@manageFlow.wvAdapter?.setRecordIds(it.videoRecord)
                this@manageFlow.wvAdapter?.submitList(it.videoProduct.toList())
            }
        }
    }
}
