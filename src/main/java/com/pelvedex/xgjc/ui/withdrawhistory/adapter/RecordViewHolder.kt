/*
 * Fills one withdrawal-history row with a record's status text, creation time and formatted
 * amount, then colours the title and amount by status code. The companion factory inflates the row
 * binding, and bind is then called for each item. A null item skips every update, so a recycled
 * row keeps whatever it showed before.
 */
package com.pelvedex.xgjc.ui.withdrawhistory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.binding.WithdrawHistoryItemBinding
import com.pelvedex.xgjc.net.beans.WithdrawRecord
import com.rnxun.wyjc.R

class RecordViewHolder(
    private val binding: WithdrawHistoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: WithdrawRecord?) {
        if (item != null) {
            val text = item.getStatusText()
            binding.tvTitle.text = text
            binding.tvTime.text = item.createTime
            binding.tvMoney.text = MoneyFormat.format(item.amount)
            Logger.log("History holder:", text)
            // Text colour depends on whether the status is 5, above 5 or below 5
            if (item.status == 5) {
                binding.tvTitle.setTextColor(ContextCompat.getColor(BaseApp.instance(), R.color.color_25C101))
                binding.tvMoney.setTextColor(ContextCompat.getColor(BaseApp.instance(), R.color.color_25C101))
            } else if (item.status > 5) {
                binding.tvTitle.setTextColor(ContextCompat.getColor(BaseApp.instance(), R.color.color_878585))
                binding.tvMoney.setTextColor(ContextCompat.getColor(BaseApp.instance(), R.color.color_878585))
            } else if (item.status < 5) {
                binding.tvTitle.setTextColor(ContextCompat.getColor(BaseApp.instance(), R.color.color_FF9600))
                binding.tvMoney.setTextColor(ContextCompat.getColor(BaseApp.instance(), R.color.color_FF9600))
            }
        }
    }

    companion object ViewHolderFactory {

        fun create(parent: ViewGroup): RecordViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing parent with attach set to false gives the row the parent's layout params
            // while leaving RecyclerView to attach it itself.
            val binding = WithdrawHistoryItemBinding.inflate(inflater, parent, false)
            return RecordViewHolder(binding)
        }
    }
}
