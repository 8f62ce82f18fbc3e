/*
 * Feeds invite records to a RecyclerView through `BaseListAdapter`. The `DiffUtil` callback treats
 * records with the same `createTime` as the same row and redraws a row when `equals` differs. Each
 * row's holder comes from `InviteRecordViewHolder.create`, and `bindItem` fills it.
 */
package com.pelvedex.xgjc.ui.inviterecord.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.business.remote.model.VmApprenticeIndex
import com.pelvedex.xgjc.core.base.BaseListAdapter

class InviteRecordAdapter : BaseListAdapter<VmApprenticeIndex, InviteRecordViewHolder>(diffCallback) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<VmApprenticeIndex>() {
            // Two distinct records sharing a `createTime` count as one item, so diffing may
            // animate them as moves or changes rather than inserts.
            override fun areItemsTheSame(
                oldItem: VmApprenticeIndex,
                newItem: VmApprenticeIndex,
            ): Boolean = oldItem.createTime == newItem.createTime

            // Content equality is whatever `VmApprenticeIndex.equals` defines.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: VmApprenticeIndex,
                newItem: VmApprenticeIndex,
            ): Boolean = oldItem == newItem

        }

    }

    override fun onBindViewHolder(holder: InviteRecordViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteRecordViewHolder {
        return InviteRecordViewHolder.create(parent)
    }


}
