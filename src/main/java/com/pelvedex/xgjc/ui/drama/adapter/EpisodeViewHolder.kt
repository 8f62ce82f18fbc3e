/*
 * View holder for the show-more row, type 2. The companion factory inflates its layout into the
 * parent, and bind takes the whole DramaItem but sets nothing from it.
 */
package com.pelvedex.xgjc.ui.drama.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.binding.DramaMoreBinding

class EpisodeViewHolder(bind: DramaMoreBinding) : RecyclerView.ViewHolder(bind.root) {
    fun bind(
        dramaInfo: DramaItem
    ) {
    }
    companion object Factory {

        fun create(parent: ViewGroup): EpisodeViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the returned view to the parent
            // itself.
            return EpisodeViewHolder(DramaMoreBinding.inflate(layoutInflater, parent, false))
        }
    }
}
