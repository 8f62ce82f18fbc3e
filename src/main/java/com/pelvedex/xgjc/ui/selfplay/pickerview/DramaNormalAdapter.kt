/*
 * Adapter for the episode grid: it creates DramaItemViewHolder cells and gives each one the shared
 * rewardCall just before binding. Its diff callback reports no items as equal, so every submitList
 * is treated as a full replacement.
 */
package com.pelvedex.xgjc.ui.selfplay.pickerview

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.core.base.BaseListAdapter

class DramaNormalAdapter: BaseListAdapter<VideoDramaNormalBean, DramaItemViewHolder>(diffCallback) {
    /**
     * This is lateinit, so it must be assigned before the first bind, or onBindViewHolder throws.
     */
    lateinit var rewardCall: (VideoDramaNormalBean)->Unit
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaItemViewHolder {
        return DramaItemViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: DramaItemViewHolder, position: Int) {
        // It is assigned on every bind because holders are recycled and created without a
        // callback.
        holder.clickCall = rewardCall
        val item = getItem(position)
        holder.bind(item)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<VideoDramaNormalBean>() {
            // Returning false here makes DiffUtil treat every old item as removed and every new
            // item as inserted.
            override fun areItemsTheSame(
                oldItem: VideoDramaNormalBean,
                newItem: VideoDramaNormalBean
            ): Boolean = false

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: VideoDramaNormalBean,
                newItem: VideoDramaNormalBean
            ): Boolean = false
        }
    }
}
