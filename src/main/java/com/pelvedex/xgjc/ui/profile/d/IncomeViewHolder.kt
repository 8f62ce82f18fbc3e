/*
 * Holds one income row's four text views and fills them from a VmIncomeItem; Factory inflates the
 * row layout and wraps it in a holder.
 */
package com.pelvedex.xgjc.ui.profile.d

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.binding.InviteProfileItemBinding
import com.pelvedex.xgjc.net.beans.VmIncomeItem

class IncomeViewHolder(private val binding: InviteProfileItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: VmIncomeItem?) {
        // A null item leaves the views untouched, so a recycled row keeps whatever texts it showed
        // before.
        item?.run {
            binding.tvItem1.text = dateMark
            binding.tvItem2.text = "${MoneyFormat.format(friendZ)}元"
            binding.tvItem3.text = "${MoneyFormat.format(friendK)}元"
            binding.tvItem4.text = "${MoneyFormat.format(total)}元"
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): IncomeViewHolder {
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
            val binding = InviteProfileItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return IncomeViewHolder(binding)
        }
    }
}
