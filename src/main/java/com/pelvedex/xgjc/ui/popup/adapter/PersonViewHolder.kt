/*
 * Inflates one award list row and fills it from a Person: Glide loads the avatar from url, then
 * the name, the creation time as a date-time string, and the amount with a plus sign.
 */
package com.pelvedex.xgjc.ui.popup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.glide.GlideApp
import com.pelvedex.xgjc.binding.LunpanAwardListItemBinding
import com.pelvedex.xgjc.business.utils.DateFormatter
import com.pelvedex.xgjc.net.beans.LookVideoResult

class PersonViewHolder(
    private val binding: LunpanAwardListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PersonViewHolder {
            val binding =
                LunpanAwardListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PersonViewHolder(binding)
        }
    }

    fun bind(data: LookVideoResult.Person?) {
        // A null person leaves the views untouched, so a recycled holder keeps showing its
        // previous row; an amount of 50 shows as "+50".
        data?.let {
            GlideApp.with(binding.root).load(it.url).into(binding.ivAvatar)
            binding.tvName.text = data.name
            binding.tvTime.text = DateFormatter.formatTime(
                data.createTime, "yyyy.MM.dd HH:mm:ss"
            )

            binding.tvMoney.text = "+${data.amount}"
        }

    }
}
