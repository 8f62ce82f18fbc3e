/*
 * Fills one compact search row from a VideoData: the title, an episode line and a poster that
 * Glide loads into ivLogo. It also sets a click handler on the row layout that passes the item to
 * clickCall, so the owner must set clickCall before calling bind.
 */
package com.pelvedex.xgjc.ui.search.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.glide.GlideApp
import com.pelvedex.xgjc.binding.DramaSearchHotItemBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.net.beans.VideoData

/**
 * 简略Item的ViewHolder
 */
class CompactViewHolder(private val bind: DramaSearchHotItemBinding) :
    RecyclerView.ViewHolder(bind.root) {

    companion object Creator {
        /**
         * Passes false so the view is not attached yet; RecyclerView attaches it itself.
         */
        fun create(parent: ViewGroup): CompactViewHolder {
            return CompactViewHolder(
                DramaSearchHotItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    lateinit var clickCall: ((data: VideoData) -> Unit)

    fun bind(data: VideoData?) {
        // A null item changes nothing, so a recycled row keeps whatever an earlier bind showed.
        data?.let {
            bind.apply {
                tvTitle.text = it.title
                // For example, total 40 and currentId 12 give "40集|观看至12集".
                tvAlready.text = "${it.total}集|观看至${it.currentId}集"
                GlideApp.with(bind.root).load(it.stagePhoto).into(ivLogo)
            }

            // This is registered again on every bind, so a recycled row reports its current item
            // rather than an earlier one.
            ClickUtils.setClickListener(bind.layout) {
                clickCall?.invoke(data)
            }
        }
    }
}
