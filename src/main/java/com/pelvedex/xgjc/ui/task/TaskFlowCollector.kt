/*
 * Rebuilds the task list from each non-null task result: the products are copied, ordered by
 * status and submitted to the adapter, which is then fully redrawn and scrolled to the top.
 */
package com.pelvedex.xgjc.ui.task

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun TaskFlowCollector(
    fragment: TaskFragmentNew,
) {
    fragment.taskViewModel.taskNewResultFlow.filterNotNull().collectLatest {
        val sortList = ArrayList<TaskItemNewBean>()
        // Null products leave the list empty, so the adapter is cleared.
        it.products?.let { it1 -> sortList.addAll(it1) }
        sortList.sortWith { t, t2 ->
            if (t.status > t2.status) 1 else -1
        }
        fragment.adapter?.submitList(sortList)
        fragment.adapter?.notifyDataSetChanged()
        fragment.binding.taskList.scrollToPosition(0)
    }
}
