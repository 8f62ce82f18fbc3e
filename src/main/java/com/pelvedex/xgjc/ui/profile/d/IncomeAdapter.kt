/*
 * Shows a list of VmIncomeItem rows, each bound through an IncomeViewHolder built by its Factory.
 * The diff callback decides which rows changed whenever a new list is submitted.
 */
package com.pelvedex.xgjc.ui.profile.d

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.net.beans.VmIncomeItem

class IncomeAdapter : BaseListAdapter<VmIncomeItem, IncomeViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: IncomeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeViewHolder {
        return IncomeViewHolder.Factory.create(parent)
    }

    companion object {
        /**
         * Keys each row by createTime, so two entries with the same createTime count as one row,
         * whose contents are then compared with VmIncomeItem's equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<VmIncomeItem>() {
            override fun areItemsTheSame(
                oldItem: VmIncomeItem,
                newItem: VmIncomeItem
            ): Boolean {
                return oldItem.createTime == newItem.createTime
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: VmIncomeItem,
                newItem: VmIncomeItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
