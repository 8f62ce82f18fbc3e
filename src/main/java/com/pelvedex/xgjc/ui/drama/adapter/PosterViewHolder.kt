/*
 * View holder for the poster row, type 3. It keeps no fields and binds no data, and the companion
 * factory is its only way to be built.
 */
package com.pelvedex.xgjc.ui.drama.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.binding.DramaNormalBinding

class PosterViewHolder(bind: DramaNormalBinding) : RecyclerView.ViewHolder(bind.root) {

    companion object Factory {

        fun create(parent: ViewGroup): PosterViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Inflated without attaching, since RecyclerView places the item view in the parent
            // itself.
            return PosterViewHolder(DramaNormalBinding.inflate(layoutInflater, parent, false))
        }
    }
}
