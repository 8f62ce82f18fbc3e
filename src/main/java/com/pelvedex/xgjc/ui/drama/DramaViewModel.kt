/*
 * Holds the watch-history list and the drama feed list, each wrapped by an adapter built on that
 * same list instance, so later changes to the list are what the adapter shows. loadHistory
 * rebuilds the history from DataManager's video records, newest first. It adds the history header
 * row to the feed once history is non-empty, then sets loadingState to true.
 */
package com.pelvedex.xgjc.ui.drama

import android.app.Activity
import com.android.base.helper.Logger
import com.bytedance.sdk.dp.DPDrama
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.ui.drama.adapter.DramaAdapter
import com.pelvedex.xgjc.ui.drama.adapter.DramaItem
import com.pelvedex.xgjc.ui.drama.history.DramaHistoryBean
import com.pelvedex.xgjc.ui.drama.history.HistoryAdapter
import com.pelvedex.xgjc.ui.utils.DataManager
import kotlinx.coroutines.flow.MutableStateFlow

class DramaViewModel : BaseViewModel() {
    var activity: Activity? = null

    val videoList = mutableListOf<DramaHistoryBean>()
    /**
     * The adapter keeps this exact list, so clearing and refilling videoList in loadHistory
     * changes its contents without building a new adapter.
     */
    private val videoListAdapter = HistoryAdapter(videoList)

    // 观看历史头部
    val headerItem = DramaItem(0, videoListAdapter, "", null)

    private val items = mutableListOf<DramaItem>()
    val adapter = DramaAdapter(items)

    fun loadHistory() {
        videoList.clear()
        DataManager.videoRecord.videoRecordInfo?.sortedWith(
            compareByDescending { it.timestamp }
        )?.forEach {
            Logger.log("history item",it)
            // Records with source 0 are always kept; any other source is kept only if DataManager
            // still has a drama with that videoId.
            if (it.source == 0 || DataManager.hasDrama(it.videoId)) {
                videoList.add(DramaHistoryBean(it, it.timestamp, 0, it.title ?: ""))
            }
        }
        // The contains check stops repeated loadHistory calls from adding the header twice;
        // nothing in this class removes it if history later becomes empty.
        if (videoList.isNotEmpty() && !items.contains(headerItem)) {
            items.add(headerItem)
        }
        loadingState.value = true
    }

    val loadingState by lazy { MutableStateFlow(false) }

    private val refreshState by lazy { MutableStateFlow(false) }
    private val emptyState by lazy { MutableStateFlow(false) }
    private val dramaState by lazy { MutableStateFlow<DPDrama?>(null) }
}
