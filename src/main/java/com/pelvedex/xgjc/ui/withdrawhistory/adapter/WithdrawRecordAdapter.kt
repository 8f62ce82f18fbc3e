/*
 * Supplies withdrawal records to a list through BaseListAdapter, creating rows with
 * RecordViewHolder.create and binding the item at each position. The diff callback decides which
 * rows move, change or stay during list updates.
 */
package com.pelvedex.xgjc.ui.withdrawhistory.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.net.beans.WithdrawRecord

class WithdrawRecordAdapter : BaseListAdapter<WithdrawRecord, RecordViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        return RecordViewHolder.create(parent)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<WithdrawRecord>() {
            override fun areItemsTheSame(
                oldItem: WithdrawRecord,
                newItem: WithdrawRecord
            ): Boolean {
                // Records with equal createTime count as the same item, so a record whose status
                // changes is redrawn in place rather than removed and reinserted.
                return oldItem.createTime == newItem.createTime
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: WithdrawRecord,
                newItem: WithdrawRecord
            ): Boolean {
                // Content comparison uses WithdrawRecord's equals, and the suppression silences
                // the lint check on that comparison.
                return oldItem == newItem
            }
        }
    }

}
