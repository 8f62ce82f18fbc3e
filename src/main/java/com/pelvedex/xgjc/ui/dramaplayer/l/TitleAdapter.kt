/*
 * Feeds DramaTitleBean items into TitleViewHolder rows and hands each row the adapter's click
 * callback at bind time, so one callback set by the owner serves every row.
 */
package com.pelvedex.xgjc.ui.dramaplayer.l

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.ui.dramaplayer.k.DramaTitleBean

class TitleAdapter :
    BaseListAdapter<DramaTitleBean, TitleViewHolder>(diffCallback) {

    /**
     * Must be assigned before the first row binds, because onBindViewHolder reads it and lateinit
     * throws when it is unset.
     */
    lateinit var rewardCall: (DramaTitleBean) -> Unit

    companion object {
        /**
         * Reports every pair as different, so each submitted list redraws all visible rows.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<DramaTitleBean>() {
            override fun areItemsTheSame(oldItem: DramaTitleBean, newItem: DramaTitleBean): Boolean {
                return false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: DramaTitleBean,
                newItem: DramaTitleBean
            ): Boolean {
                return false
            }
        }
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.clickCall = rewardCall
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TitleViewHolder.create(parent)

}
