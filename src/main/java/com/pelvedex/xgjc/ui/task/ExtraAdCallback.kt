/*
 * Passes the two longs it receives, the task id, 1 and true to doCompleteTask.
 */
package com.pelvedex.xgjc.ui.task

class ExtraAdCallback(
    private val fragment: TaskFragmentNew,
    private val item: TaskItemNewBean
) : (Long, Long) -> Unit {
    override fun invoke(p1: Long, p2: Long) {
        fragment.doCompleteTask(p1, p2, item.id, 1, true)
    }
}
