/*
 * Turns a list of drama history items into two row kinds, header rows and watched-drama rows,
 * chosen by each item's type field. The adapter hands its clickCall to each drama row at bind
 * time, so the caller must assign clickCall before any drama row is bound.
 */
package com.pelvedex.xgjc.ui.dramahistory.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.ui.drama.history.DramaHistoryBean

class HistoryAdapter : BaseListAdapter<DramaHistoryBean, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Both checks return false, so DiffUtil treats every item of a submitted list as different
         * from every old item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DramaHistoryBean>() {
            override fun areItemsTheSame(oldItem: DramaHistoryBean, newItem: DramaHistoryBean): Boolean {
                return false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: DramaHistoryBean, newItem: DramaHistoryBean): Boolean {
             return false
            }
        }
    }

    lateinit var clickCall: (DramaHistoryBean) -> Unit
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * Type 0 binds a drama row, and any other type is bound as a header.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItem(position).type == 0){
           (holder as VideoViewHolder).run {
               clickCall = this@HistoryAdapter.clickCall
               bind(getItem(position))
           }
        }else{
            (holder as HeaderViewHolder).bind(getItem(position))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       // view type 1 is a section header, anything else a watched drama
       return if(viewType == 1){
            HeaderViewHolder.create(parent)
        }else{
            VideoViewHolder.create(parent)
        }
    }
}
