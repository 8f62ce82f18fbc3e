/*
 * Turns one invite record into a row. It shows the apprentice name and the update time formatted
 * as date and time. It shows a status label whose text, colour, size and top margin depend on
 * whether status is 0. The avatar image is loaded with Glide.
 */
package com.pelvedex.xgjc.ui.inviterecord.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.glide.GlideApp
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.binding.InviteHistoryItemBinding
import com.pelvedex.xgjc.business.remote.model.VmApprenticeIndex
import java.text.SimpleDateFormat
import java.util.Date

class InviteRecordViewHolder(
    private val binding: InviteHistoryItemBinding,
) : RecyclerView.ViewHolder(
    binding.root
) {

    companion object {

        /**
         * Passing false for attach keeps the inflated row detached, because RecyclerView adds
         * holder views to the parent itself.
         */
        fun create(parent: ViewGroup): InviteRecordViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = InviteHistoryItemBinding.inflate(
                inflater,
                parent,
                false
            )
            return InviteRecordViewHolder(binding)
        }
    }

    /**
     * A null item leaves the row exactly as it was last bound.
     */
    fun bindItem(item: VmApprenticeIndex?) {
        if (item != null) {
            // `updateTime` is read as epoch milliseconds and formatted in the device's default
            // time zone. For example, 0 gives 1970-01-01 00:00:00 when the zone is UTC.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = Date(item.updateTime)
            val format = sdf.format(date)

            binding.tvTitle.text = item.prenticeName
            binding.tvTime.text = format
            // Only status 0 gets the first label. Every other value, including negatives, falls to
            // the second.
            binding.tvMoney.text = if (item.status == 0L) "未提现过" else "有效"

            // Both branches set colour, size and margin. Holders are recycled, so a row that
            // skipped any of these would keep the previous item's styling.
            if (item.status == 0L) {
                binding.tvMoney.setTextColor(Color.parseColor("#FD083C"))
                binding.tvMoney.textSize = 15f
                val layoutParams = binding.tvMoney.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ViewUtils.dp2px(25)
            } else {
                binding.tvMoney.setTextColor(Color.parseColor("#25C101"))
                binding.tvMoney.textSize = 17f
                val layoutParams = binding.tvMoney.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ViewUtils.dp2px(23)
            }

            // The request is tied to the row view, and each bind issues a new load into the same
            // icon.
            GlideApp.with(binding.root).load(item.prenticeImg).into(binding.icon)

        }
    }

}
