/*
 * Binds a drama row in the feed: a truncated title, the episode total text, a stage photo loaded
 * with Glide, and a tvDubo badge shown only for the first suggestSize positions. A click hands the
 * whole DramaBean to clickCall, which must be assigned before the first click.
 */
package com.pelvedex.xgjc.ui.drama.feed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.base.application.BaseApp
import com.android.base.glide.GlideApp
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.binding.DramaItemBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.ui.utils.DataManager
import com.rnxun.wyjc.R

class FeedDramaHolder(private val bind: DramaItemBinding) : RecyclerView.ViewHolder(bind.root) {

    lateinit var clickCall: (DramaBean) -> Unit

    @SuppressLint("SetTextI18n")
    fun bind(item: DramaBean?, position: Int) {
        item ?: return
        item.drama?.let { drama ->
            bind.tvTitle.text = if (drama.title.length > 11) {
                drama.title.substring(0, 11) + "..."
            } else {
                drama.title
            }
            bind.tvTotal.text = BaseApp.instance().getString(
                R.string.drama_all_txt, drama.total.toString()
            )
            GlideApp.with(bind.root).load(drama.stagePhoto).into(bind.ivLogo)
            // With suggestSize 3, positions 0 to 2 show the badge; a null suggestSize hides it at
            // every position.
            val init = DataManager.cocosInit.suggestSize
            if (position < (init ?: 0)) {
                ViewUtils.show(bind.tvDubo)
            } else {
                ViewUtils.gone(bind.tvDubo)
            }
        }
        // The click listener is set even when drama is null, so such a row still calls clickCall.
        ClickUtils.click(bind.root) {
            clickCall(item)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): FeedDramaHolder {
            return FeedDramaHolder(
                DramaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
