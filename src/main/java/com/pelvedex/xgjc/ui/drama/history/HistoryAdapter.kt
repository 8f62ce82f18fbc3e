/*
 * Adapts a fixed list of DramaHistoryBean to two holder kinds chosen by each bean's type. It
 * passes rewardCall to history rows and moreCall to the more row. Both callbacks are lateinit and
 * are read in onBindViewHolder, so they must be set before the list is first bound.
 */
package com.pelvedex.xgjc.ui.drama.history

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class HistoryAdapter(
    private val list: List<DramaHistoryBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var rewardCall: (DramaHistoryBean) -> Unit
    lateinit var moreCall: () -> Unit

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HistoryItemHolder -> {
                holder.clickCall = rewardCall
                holder.bind(list[position])
            }
            else -> {
                (holder as MoreHolder).clickCall = moreCall
                holder.bind(list[position])
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // type 1 is the "more" entry
            1 -> MoreHolder.create(parent)
            else -> HistoryItemHolder.create(parent)
        }
    }
}
