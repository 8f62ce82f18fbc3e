/*
 * Renders one title row: its text, a click that passes the item to clickCall, and the accent color
 * when selected or the dark color otherwise.
 */
package com.pelvedex.xgjc.ui.dramaplayer.l

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.binding.DramaTitleBinding
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.ui.dramaplayer.k.DramaTitleBean

class TitleViewHolder(private val binding: DramaTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * TitleAdapter sets this before bind, and it is read only when the row is clicked.
     */
    lateinit var clickCall: (DramaTitleBean) -> Unit

    companion object Factory {
        fun create(parent: ViewGroup) = TitleViewHolder(
            DramaTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun bind(item: DramaTitleBean?) {
        // A null item leaves the row showing whatever it last displayed.
        if (item == null) return
        binding.tvTitle.text = item.title
        binding.root.onClick { clickCall(item) }
        if (item.selected) {
            binding.tvTitle.setTextColor(accentColor)
        } else {
            binding.tvTitle.setTextColor(darkColor)
        }
    }

}
