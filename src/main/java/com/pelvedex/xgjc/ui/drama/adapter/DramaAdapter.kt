/*
 * Shows a list of DramaItem rows in a RecyclerView, picking a view holder from each item's type
 * code: 1 is a feed drama, 4 an ad, 2 a show-more row, 3 a poster, and anything else a title.
 * onCreateViewHolder builds the holder from the code that getItemViewType returns, and
 * onBindViewHolder casts by the same code, so the two must stay in step. Only types 1, 2 and 4
 * receive data on bind.
 */
package com.pelvedex.xgjc.ui.drama.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.ui.drama.feed.FeedAdHolder
import com.pelvedex.xgjc.ui.drama.feed.FeedDramaHolder
import com.pelvedex.xgjc.ui.drama.feed.DramaBean

/**
 * 负责短剧的列表
 */
class DramaAdapter(private val lists:MutableList<DramaItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Handed to feed and ad holders on each bind; reading it before it is assigned throws, and
     * onBindViewHolder's catch swallows that, so those rows stay unbound.
     */
    lateinit  var normalCall: (DramaBean) -> Unit

    init {
        //不用
        val recycledViewPool = RecyclerView.RecycledViewPool()
    }

    override fun getItemCount()=lists.size

    /**
     * item的布局类型
     */
    override fun getItemViewType(position: Int): Int {
        // A position outside the list falls back to 0, which onCreateViewHolder turns into a
        // TitleViewHolder.
        var type = 0
        try {
            type = lists[position].type
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val itemData = lists[position]
            when (itemData.type) {
                // Type 0 (the history header) gets no binding here, and type 3 only has its holder
                // cast.
                0 -> {
                }

                1 -> {
                    (holder as FeedDramaHolder).apply {
                        clickCall = normalCall
                        bind(itemData.info,position)
                    }
                }

                2 -> {
                    (holder as EpisodeViewHolder).bind(lists[position])
                }

                3 -> {
                    (holder as PosterViewHolder)
                }

                4 -> {
                    (holder as FeedAdHolder).apply {
                        clickCall = normalCall
                        bind(itemData.info,position)
                    }
                }
            }
        } catch (e: Exception) {
            // A failed cast or lookup is only printed, so a recycled holder keeps whatever it
            // showed before.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> {
                //广告
                FeedAdHolder.create(parent)
            }
            3 -> {
                //热门短剧
                PosterViewHolder.create(parent)
            }
            2 -> {
                //展示更多
                EpisodeViewHolder.create(parent)
            }
            1 -> {
                //普通视频
                FeedDramaHolder.create(parent)
            }
            else -> {
                // Type 0 and any unknown code both land here.
                TitleViewHolder.create(parent)
            }
        }

    }
}
