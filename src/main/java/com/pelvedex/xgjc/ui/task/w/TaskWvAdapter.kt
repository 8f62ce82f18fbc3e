/*
 * Binds watch-time reward tiers (TaskWVItemBean) to TaskWvViewHolder views and hands each holder
 * the claimed-id list stored by setRecordIds. Each full bind assigns timeReachedVideoClick to the
 * holder first, so it must be set before binding.
 */
package com.pelvedex.xgjc.ui.task.w

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.ui.task.TaskWVItemBean

class TaskWvAdapter : BaseListAdapter<TaskWVItemBean, TaskWvViewHolder>(diffCallback) {

  private companion object {
    private val diffCallback = TaskWvDiffCallback()
  }

  /**
   * Holds the ids of claimed tiers as strings. A null value is treated as an empty list by the
   * holder.
   */
  private var recordIds: List<String>? = null
  lateinit var timeReachedVideoClick: (taskItemBean: TaskWVItemBean) -> Unit

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskWvViewHolder {
    return TaskWvViewHolder.Factory.create(parent)
  }

  /**
   * This only stores the list. Rows pick it up at their next bind, so the caller must trigger a
   * rebind to show the change.
   */
  fun setRecordIds(ids: List<String>?) {
    recordIds = ids
  }

  override fun onBindViewHolder(holder: TaskWvViewHolder, position: Int, payloads: MutableList<Any>) {
    if (payloads.isNotEmpty()) {
      val payload = getItem(position)
      val payloadString = payloads[0] as String
    } else {
      super.onBindViewHolder(holder, position, payloads)
    }
  }

  override fun onBindViewHolder(holder: TaskWvViewHolder, position: Int) {
    holder.clickCall = timeReachedVideoClick
    val item = getItem(position)
    holder.bind(recordIds, item)
  }

  private class TaskWvDiffCallback : DiffUtil.ItemCallback<TaskWVItemBean>() {

    override fun areItemsTheSame(
        oldItemBean: TaskWVItemBean, newItemBean: TaskWVItemBean
    ): Boolean {
      // Equal ids mark the same tier, which lets DiffUtil move or update it rather than remove it
      // and insert it again.
      return oldItemBean.id == newItemBean.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItemBean: TaskWVItemBean, newItemBean: TaskWVItemBean
    ): Boolean {
      // This uses the bean's equals, so a change to any field rebinds the row.
      return oldItemBean == newItemBean
    }
  }
}
