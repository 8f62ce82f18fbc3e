/*
 * Draws one episode cell of the picker grid from a VideoDramaNormalBean. Its status chooses which
 * of the marker, lock icon and watching label are shown and which backgrounds they get. Its index
 * fills a formatted label, and the chapter's stagePhoto is loaded into the logo with Glide. A tap
 * passes the bean to clickCall, which the adapter sets before each bind.
 */
package com.pelvedex.xgjc.ui.selfplay.pickerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.base.application.BaseApp
import com.android.base.glide.GlideApp
import com.pelvedex.xgjc.binding.DramaSelectNormalBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.rnxun.wyjc.R

class DramaItemViewHolder(private val binding: DramaSelectNormalBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The click lambda reads this property when the tap happens, not when bind runs, so it must be
     * set before the first tap.
     */
    lateinit var clickCall: (VideoDramaNormalBean) -> Unit
    fun bind(item: VideoDramaNormalBean?) {
        // A null item returns early, so a recycled cell keeps whatever the previous item drew.
        if (item == null) {
            return
        }
        // Any status other than 0, 1 or 2 matches no branch, so the visibility and backgrounds
        // left by the previous item stay.
        when (item.status) {
            0 -> {
                binding.tvWatching.isVisible = true
                binding.ivLock.isVisible = false
                binding.marker.isVisible = true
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
                binding.tvWatching.isVisible = false
                binding.marker.isVisible = false
                binding.ivLock.isVisible = false
                // Status 1 hides the marker and gives tvIndex a drawable background. Statuses 0
                // and 2 reset tvIndex to a transparent color so that this background does not
                // carry over to a recycled cell.
                binding.tvIndex.background =
                    ContextCompat.getDrawable(
                        BaseApp.instance(),
                        R.drawable.drama_picker_mark_tv
                    )
            }

            2 -> {
                binding.ivLock.isVisible = true
                binding.marker.isVisible = true
                binding.tvWatching.isVisible = false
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

        // The index is passed as text into the format string, so an item with index 5 fills the
        // placeholder with "5".
        val strShow = BaseApp.instance().getString(R.string.drama_index_txt, item.index.toString())
        binding.tvIndex.text = strShow

        GlideApp.with(binding.root).load(item.drama.stagePhoto).into(binding.ivLogo)
        ClickUtils.click(binding.root) {
            clickCall(item)
        }
    }

    companion object {
        /**
         * attachToRoot is false because the RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup): DramaItemViewHolder {
            val binding = DramaSelectNormalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DramaItemViewHolder(binding)
        }
    }
}
