/*
 * Lists search results as full video rows. It builds one VideoViewHolder per row and ignores
 * viewType. Before binding the item at each position, it gives the holder the adapter's click
 * callback, so the callback must exist before any data arrives.
 */
package com.pelvedex.xgjc.ui.search.result

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.net.beans.VideoData

/**
 * 视频列表Adapter
 */
class VideoResultAdapter : BaseListAdapter<VideoData, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Lateinit: it must be assigned before the first bind, because onBindViewHolder reads it for
     * every row.
     */
    lateinit var clickCall: ((video: VideoData) -> Unit)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoViewHolder).apply {
            clickCall = this@VideoResultAdapter.clickCall
            bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoViewHolder.create(parent)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<VideoData>() {
            override fun areItemsTheSame(oldItem: VideoData, newItem: VideoData): Boolean {
                // With false here, DiffUtil matches no items across lists, so each update replaces
                // every row instead of moving or changing matched ones.
                return false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: VideoData, newItem: VideoData): Boolean {
                return false
            }
        }
    }
}
