/*
 * Feeds DramaNormalBean episode cells into EpisodeViewHolder rows and passes the adapter's single
 * click callback to every holder just before it binds.
 */
package com.pelvedex.xgjc.ui.dramaplayer.m

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.ui.dramaplayer.k.DramaNormalBean

class EpisodeAdapter :
    BaseListAdapter<DramaNormalBean, EpisodeViewHolder>(diffCallback) {

    /**
     * Must be assigned by the owner before any row binds, since onBindViewHolder reads it and
     * lateinit throws when it is unset.
     */
    lateinit var rewardCall: (DramaNormalBean) -> Unit

    companion object {
        /**
         * Treats every item and content pair as different, so each submitted list redraws all
         * cells.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<DramaNormalBean>() {
            override fun areItemsTheSame(
                oldItem: DramaNormalBean,
                newItem: DramaNormalBean
            ): Boolean {
                return false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: DramaNormalBean,
                newItem: DramaNormalBean
            ): Boolean {
                return false
            }
        }
    }


    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.clickCall = rewardCall
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EpisodeViewHolder.create(parent)

}
