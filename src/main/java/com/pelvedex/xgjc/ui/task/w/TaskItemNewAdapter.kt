/*
 * Binds a list of TaskItemNewBean rows to TaskItemViewHolder views through a diffing list adapter.
 * On each full bind, the holder gets the videoClick callback before it binds the row's bean, so
 * videoClick must be assigned before the first row binds. Rows are matched by id and redrawn when
 * their beans differ by equals.
 */
package com.pelvedex.xgjc.ui.task.w

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.ui.task.TaskItemNewBean

class TaskItemNewAdapter : BaseListAdapter<TaskItemNewBean, TaskItemViewHolder>(diffCallback) {

    private companion object {
        private val diffCallback = TaskItemDiffCallback()
    }

    /**
     * This must be assigned before any row binds, because onBindViewHolder reads it and a lateinit
     * read throws while it is still unset.
     */
    lateinit var videoClick: (taskItemBean: TaskItemNewBean) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskItemViewHolder {
        return TaskItemViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: TaskItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val payload = getItem(position)
            val payloadString = payloads[0] as String
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: TaskItemViewHolder, position: Int) {
        holder.clickCall = videoClick
        holder.bind(getItem(position))
    }

    private class TaskItemDiffCallback : DiffUtil.ItemCallback<TaskItemNewBean>() {

        override fun areItemsTheSame(
            oldItemBean: TaskItemNewBean, newItemBean: TaskItemNewBean
        ): Boolean {
            // Equal ids mark the same row, which lets DiffUtil move or update it instead of
            // removing it and inserting it again.
            return oldItemBean.id == newItemBean.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItemBean: TaskItemNewBean, newItemBean: TaskItemNewBean
        ): Boolean {
            // This relies on the bean's equals, so any differing field counts as a content change
            // and rebinds the row.
            return oldItemBean == newItemBean
        }
    }
}
