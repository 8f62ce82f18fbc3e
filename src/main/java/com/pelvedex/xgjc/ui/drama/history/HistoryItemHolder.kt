/*
 * Binds one watch-history row from the bean's VideoRecordInfo: a shortened title, the total and
 * watched-episode text, and an image loaded with Glide. A click passes the bean to clickCall.
 */
package com.pelvedex.xgjc.ui.drama.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.base.application.BaseApp
import com.android.base.glide.GlideApp
import com.pelvedex.xgjc.binding.DramaHistoryItemBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.rnxun.wyjc.R

class HistoryItemHolder(private val bind: DramaHistoryItemBinding) :
    RecyclerView.ViewHolder(bind.root) {
    lateinit var clickCall: (DramaHistoryBean) -> Unit

    @SuppressLint("SetTextI18n")
    fun bind(item: DramaHistoryBean?) {
        item ?: return
        item.drama?.let { bean ->
            bind.apply {
                // Cleared first so a recycled row does not keep an old title when this record's
                // title is null.
                tvTitle.text = ""
                bean.title?.let {
                    // The limit here is 6, not the feed's 11, and it uses >=, so a title of
                    // exactly 6 characters still becomes those 6 plus "...".
                    tvTitle.text = if (it.length >= 6) {
                        "${it.substring(0, 6)}..."
                    } else it
                }
                tvTital.text = BaseApp.instance().getString(
                    R.string.drama_all_txt, bean.total.toString()
                )
                GlideApp.with(root).load(bean.img).into(ivLogo)
                tvAlready.text = BaseApp.instance().getString(
                    R.string.drama_already, bean.currentId.toString()
                )
            }
        }
        // Registered even when drama is null. clickCall must already be assigned, as
        // HistoryAdapter does before calling bind.
        ClickUtils.click(bind.root) {
            clickCall(item)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): HistoryItemHolder {
            return HistoryItemHolder(
                DramaHistoryItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
