/*
 * Draws one episode cell, where status decides which of the watching label, lock icon and marker
 * are visible and which backgrounds apply. The cell then gets its numbered label, the drama's
 * cover image loaded with Glide, and a click that hands the item to clickCall. Resources come from
 * the application context, not from the view's own context.
 */
package com.pelvedex.xgjc.ui.dramaplayer.m

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.base.application.BaseApp
import com.android.base.glide.GlideApp
import com.pelvedex.xgjc.binding.DramaSelectNormalBinding
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.ui.dramaplayer.k.DramaNormalBean
import com.rnxun.wyjc.R

class EpisodeViewHolder(private val binding: DramaSelectNormalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * EpisodeAdapter sets this before bind, and it is read only when the cell is clicked.
     */
    lateinit var clickCall: (DramaNormalBean) -> Unit

    companion object Factory {
        fun create(parent: ViewGroup) = EpisodeViewHolder(
            DramaSelectNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun bind(item: DramaNormalBean?) {
        if (item == null) return
        // A status other than 0, 1 or 2 matches no branch, so visibility and backgrounds stay as
        // the recycled view last left them.
        when (item.status) {
            // Resetting tvIndex to transparent removes the drawable that status 1 may have left on
            // a recycled view.
            0 -> {
                binding.tvWatching.visibility = View.VISIBLE
                binding.ivLock.visibility = View.GONE
                binding.marker.visibility = View.VISIBLE
                binding.marker.background =
                    ContextCompat.getDrawable(
                        BaseApp.instance(),
                        R.drawable.drama_picker_mark_select
                    )
                binding.tvIndex.setBackgroundColor(
                    ContextCompat.getColor(
                        BaseApp.instance(),
                        R.color.transparent
                    )
                )
            }

            1 -> {
                binding.tvWatching.visibility = View.GONE
                binding.marker.visibility = View.GONE
                binding.ivLock.visibility = View.GONE
                binding.tvIndex.background =
                    ContextCompat.getDrawable(BaseApp.instance(), R.drawable.drama_picker_mark_tv)
            }

            // Shows ivLock with the plain marker drawable and, like status 0, clears the tvIndex
            // background to transparent.
            2 -> {
                binding.ivLock.visibility = View.VISIBLE
                binding.marker.visibility = View.VISIBLE
                binding.tvWatching.visibility = View.GONE
                binding.marker.background =
                    ContextCompat.getDrawable(BaseApp.instance(), R.drawable.drama_picker_mark)
                binding.tvIndex.setBackgroundColor(
                    ContextCompat.getColor(
                        BaseApp.instance(),
                        R.color.transparent
                    )
                )
            }
        }
        // For index 3, the label is drama_index_txt formatted with the string "3".
        binding.tvIndex.text = BaseApp.instance().getString(R.string.drama_index_txt, item.index.toString())
        GlideApp.with(binding.root).load(item.drama.coverImage).into(binding.ivLogo)
        binding.root.onClick { clickCall(item) }
    }
}
