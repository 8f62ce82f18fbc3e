/*
 * Completes the task from a small-reward response by passing its red-bag amount and total, the
 * item id and 0 to doCompleteTask.
 */
package com.pelvedex.xgjc.ui.task

class WatchDramaRewardCallback(
    private val fragment: TaskFragmentNew,
    private val item: TaskItemNewBean
) : (SmallWantRespBean) -> Unit {
    override fun invoke(data: SmallWantRespBean) {
        fragment.doCompleteTask(data.redBagInfo.redBag, data.redBagInfo.total, item.id, 0)
    }
}
