/*
 * Holds one section-header row of the drama history list: create inflates its layout without
 * attaching it to the parent, and bind fills it from the item's title.
 */
package com.pelvedex.xgjc.ui.dramahistory.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.binding.DramaRecordTitleBinding
import com.pelvedex.xgjc.ui.drama.history.DramaHistoryBean

class HeaderViewHolder(private val bind: DramaRecordTitleBinding) :
    RecyclerView.ViewHolder(bind.root) {
  companion object {
          fun create(parent: ViewGroup): HeaderViewHolder {
              return  HeaderViewHolder(DramaRecordTitleBinding.inflate(LayoutInflater.from(parent.context),parent,false))
          }
  }

    /**
     * A null item leaves the previously bound title in place.
     */
    fun bind(item: DramaHistoryBean?) {
        item?.run {
            bind.tvTitle.text = title
        }
    }

}
