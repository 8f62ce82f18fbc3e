/*
 * Keeps a paged list of drama items for one video type and feeds it to a DramaAdapter that shares
 * the same list. refresh clears the list and requests page 0, while loadNextPage advances the page
 * number and requests the next page. Both go through requestData, which passes non-empty results
 * to addVideos and handles empty or failed responses itself. The flags loadingMore, refreshing and
 * endReached track that state for callers, and type must be set before any request because it is
 * lateinit.
 */
package com.pelvedex.xgjc.ui.drama.feeds

import android.app.Activity
import com.android.base.helper.Logger
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.net.beans.VideoType
import com.pelvedex.xgjc.ui.drama.adapter.DramaAdapter
import com.pelvedex.xgjc.ui.drama.adapter.DramaItem
import com.pelvedex.xgjc.ui.drama.feed.DramaBean
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import kotlinx.coroutines.flow.MutableStateFlow

class FeedsPagerViewModel : BaseViewModel() {
    lateinit var type: VideoType
    val repository = MainPageRepository()

    /**
     * Advanced before each next-page request and stepped back when that request returns no data
     * list.
     */
    private var pageNumber = 1
    private val pageSize = 12

    var loadingMore = false
    var refreshing = false
    var endReached = false

    val items = ArrayList<DramaItem>()
    val adapter = DramaAdapter(items)

    val loadingFlow by lazy {
        MutableStateFlow<Boolean>(false)
    }

    val loadedFlow by lazy {
        MutableStateFlow<Boolean>(false)
    }

    var activity: Activity? = null


    /**
     * Appends the filtered videos and reports the exact inserted range to the adapter, first
     * dropping any trailing type 2 item so the new rows follow the last real entry.
     */
    private fun addVideos(datas: List<VideoData>) {
        // Before the app is ready, a video is kept if its source is 0 or DataManager has it; once
        // ready, only videos DataManager has are kept.
        val filtered = datas.filter {
            Logger.log("drama", "source", "OkHttp", it.source, type, it)
            if (!DataManager.isAppReady()) {
                it.source == 0 || DataManager.hasDrama(it.videoId)
            } else {
                DataManager.hasDrama(it.videoId)
            }
        }

        var oldSize = items.size

        // drop a trailing loading-more item (type 2)
        val oldLastItem = items.lastOrNull()
        if (oldLastItem?.type == 2) {
            items.remove(oldLastItem)
            adapter.notifyItemRemoved(oldSize - 1)
            oldSize--
        }
        val size = filtered.size
        for (i in 0 until size) {
            items.add(DramaItem(1, null, "", DramaBean(filtered[i])))
            // While the app is not ready, a type 4 item follows every sixth video: with 12
            // filtered videos the extras go after indices 5 and 11, so 14 rows are inserted.
            if (!DataManager.isAppReady() && (i != 0 && (i + 1) % 6 == 0)) {
                items.add(
                    DramaItem(
                        4, null, "",
                        DramaBean(null, activity, null)
                    )
                )
            }
        }
        loadedFlow.value = true
        adapter.notifyItemRangeInserted(oldSize, items.size - oldSize)
    }

    private fun requestData(pageSize: Int, pageNumber: Int) {
        launchUI(false) {
            val result = repository
                .fetchVideoData(type.type, pageSize, pageNumber)

            val newDatas = result?.videoData
            val size = if (result == null || newDatas == null) {
                0
            } else newDatas.size

            //如果数据为空了的话，就不添加数据了
            if (size == 0) {
                // A present but empty list marks the end of the feed; a missing list during a
                // load-more undoes the page increment so the same page is requested again.
                if (newDatas != null) endReached = true else if (loadingMore) this@FeedsPagerViewModel.pageNumber--
                loadingMore = false
                refreshing = false
                val oldSize = items.size
                val oldLastItem = items.lastOrNull()
                if (oldLastItem?.type == 2) {
                    items.remove(oldLastItem)
                    adapter.notifyItemRemoved(oldSize - 1)
                }
                return@launchUI
            }
            result?.videoData?.let {
                addVideos(it)
                loadingMore = false
                refreshing = false
            }
        }
    }

    fun loadNextPage(): Int {
        val pos = items.size
        adapter.notifyItemInserted(pos)

        pageNumber++
        loadingMore = true
        requestData(pageSize, pageNumber)
        return pos
    }

    fun refresh() {
        pageNumber = 0
        refreshing = true
        endReached = false
        items.clear()
        adapter.notifyDataSetChanged()
        requestData(pageSize, pageNumber)
    }
}
