/*
 * View holder for the title row, used for type 0 and any unknown type code. It binds no data, and
 * the companion factory inflates its layout.
 */
package com.pelvedex.xgjc.ui.drama.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.binding.DramaDefaultBinding

class TitleViewHolder(bind: DramaDefaultBinding) : RecyclerView.ViewHolder(bind.root) {

    companion object Factory {

        fun create(parent: ViewGroup): TitleViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Inflated with attachToRoot false, because RecyclerView adds the view to the parent
            // itself.
            return TitleViewHolder(DramaDefaultBinding.inflate(layoutInflater, parent, false))
        }
    }
}
