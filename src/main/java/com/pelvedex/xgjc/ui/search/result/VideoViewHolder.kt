/*
 * Fills one full search result row from a VideoData: the title, an episode count line, a
 * description and a poster loaded through Glide. The play button passes the item to clickCall,
 * which the adapter sets before each bind.
 */
package com.pelvedex.xgjc.ui.search.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.glide.GlideApp
import com.pelvedex.xgjc.binding.DramaSearchItemBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.net.beans.VideoData

/**
 * 视频ViewHolder
 */
class VideoViewHolder(private val bind: DramaSearchItemBinding) :
    RecyclerView.ViewHolder(bind.root) {

    companion object Creator {
        fun create(parent: ViewGroup): VideoViewHolder {
            // The view is inflated unattached to parent; RecyclerView attaches it itself.
            return VideoViewHolder(
                DramaSearchItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    lateinit var clickCall: ((data: VideoData) -> Unit)

    fun bind(data: VideoData?) {
        // Nothing happens for a null item, so the recycled views keep their earlier contents.
        data?.let {
            bind.apply {
                tvTitle.text = it.title
                // For example, total 12 and currentId 5 show "12集|观看至5集".
                tvAlready.text = "${it.total}集|观看至${it.currentId}集"
                // toString turns desc into text whatever its declared type.
                tvDesc.text = it.desc.toString()
                GlideApp.with(bind.root).load(it.stagePhoto).into(ivLogo)
            }

            // Only the play button triggers the callback, not the whole row, and the handler is
            // set again on each bind.
            ClickUtils.setClickListener(bind.tvPlay) {
                clickCall?.invoke(data)
            }
        }
    }
}
