/*
 * Shows search results as compact rows. onCreateViewHolder makes a CompactViewHolder for every row
 * whatever the viewType. onBindViewHolder copies the adapter's clickCall into that holder and then
 * binds the item at that position.
 */
package com.pelvedex.xgjc.ui.search.result

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.net.beans.VideoData

/**
 * 简略列表Adapter
 */
class CompactResultAdapter : BaseListAdapter<VideoData, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Gets the tapped item. Because it is lateinit, binding a row before it is assigned throws, so
     * set it before submitting any list.
     */
    lateinit var clickCall: ((video: VideoData) -> Unit)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CompactViewHolder).apply {
            clickCall = this@CompactResultAdapter.clickCall
            bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CompactViewHolder.create(parent)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<VideoData>() {
            override fun areItemsTheSame(oldItem: VideoData, newItem: VideoData): Boolean {
                // Because this returns false, DiffUtil treats every old item and every new item as
                // different, so each submitted list removes and re-inserts all rows.
                return false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: VideoData, newItem: VideoData): Boolean {
                return false
            }
        }
    }
}
