/*
 * Shows one watched drama: a shortened title, the total and watched episode counts formatted from
 * string resources, and a cover loaded with Glide. The owning adapter must set clickCall before
 * bind, because the row's click handler calls it with the whole item.
 */
package com.pelvedex.xgjc.ui.dramahistory.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.application.BaseApp
import com.android.base.glide.GlideApp
import com.pelvedex.xgjc.binding.DramaRecordItemBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.ui.drama.history.DramaHistoryBean
import com.rnxun.wyjc.R

class VideoViewHolder(private val bind: DramaRecordItemBinding) :
    RecyclerView.ViewHolder(bind.root) {

    lateinit var clickCall: (DramaHistoryBean) -> Unit

    fun bind(item: DramaHistoryBean?) {
        item?.run {
            val videoRecord = drama
            videoRecord?.run {
                // Cleared first so a recycled row shows no stale title when this drama has none.
                bind.tvTitle.text = ""
                title?.run {
                    // Titles over 11 characters keep only their first 6 plus an ellipsis, so a
                    // 12-character title shows as 9 characters.
                    if (length > 11) {
                        var temp = substring(0, 6)
                        temp += "..."
                        bind.tvTitle.text = temp
                    } else {
                        bind.tvTitle.text = this
                    }
                }
                bind.tvTital.text = BaseApp.instance().getString(R.string.drama_all_txt,total.toString())
                GlideApp.with(bind.root).load(img).into(bind.ivLogo)
                bind.tvAlready.text = BaseApp.instance().getString(R.string.drama_already,currentId.toString())
            }
            ClickUtils.click(bind.root){
                clickCall(this)
            }
        }

    }

    companion object {
         fun create(parent: ViewGroup): VideoViewHolder {
             return VideoViewHolder(DramaRecordItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
         }
    }

}
