/*
 * Binds the history list's more row, whose only behavior is passing a click on the root view to
 * clickCall.
 */
package com.pelvedex.xgjc.ui.drama.history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.xgjc.binding.DramaHistoryMoreItemBinding
import com.pelvedex.xgjc.business.utils.ClickUtils

class MoreHolder(
    private val bind: DramaHistoryMoreItemBinding
) : RecyclerView.ViewHolder(bind.root) {
    lateinit var clickCall: () -> Unit

    fun bind(item: DramaHistoryBean?) {
        // A null item returns before any click listener is set.
        item ?: return
        ClickUtils.click(bind.root) {
            clickCall()
        }
    }

    companion object Factory {
        /**
         * attachToRoot is false since RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup): MoreHolder {
            return MoreHolder(
                DramaHistoryMoreItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
