/*
 * Shows LookVideoResult.Person items in a list, creating each row with PersonViewHolder.create and
 * binding it from the item at its position.
 */
package com.pelvedex.xgjc.ui.popup.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.pelvedex.xgjc.core.base.BaseListAdapter
import com.pelvedex.xgjc.net.beans.LookVideoResult

class PersonAdapter : BaseListAdapter<LookVideoResult.Person, PersonViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * Both checks return false, so DiffUtil pairs no old item with a new one, and each
         * submitted list is applied as removals of all old rows plus insertions of all new rows.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LookVideoResult.Person>() {
            override fun areItemsTheSame(
                oldItem: LookVideoResult.Person,
                newItem: LookVideoResult.Person
            ): Boolean {
                return false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: LookVideoResult.Person,
                newItem: LookVideoResult.Person
            ): Boolean =
                false
        }
    }

    override fun onBindViewHolder(
        holder: PersonViewHolder,
        position: Int
    ) {
        // getItem reads from the list most recently submitted to the adapter.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PersonViewHolder {
        return PersonViewHolder.create(parent)
    }

}
