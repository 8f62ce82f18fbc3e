/*
 * Loads a single unpaged list of drama items for one video type into a DramaAdapter that shares
 * the items list. refresh clears the list and calls requestData, which fetches with page size and
 * number 0 and passes any non-empty result to addVideos. type must be set before that call.
 */
package com.pelvedex.xgjc.ui.drama.feeds

import android.app.Activity
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.net.beans.VideoType
import com.pelvedex.xgjc.ui.drama.adapter.DramaAdapter
import com.pelvedex.xgjc.ui.drama.adapter.DramaItem
import com.pelvedex.xgjc.ui.drama.feed.DramaBean
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import kotlinx.coroutines.flow.MutableStateFlow

class FeedsViewModel : BaseViewModel() {
    lateinit var type: VideoType
    val repository = MainPageRepository()


    val items = ArrayList<DramaItem>()
    val adapter = DramaAdapter(items)

    val loadingFlow by lazy {
        MutableStateFlow<Boolean>(false)
    }

    val loadedFlow by lazy {
        MutableStateFlow<Boolean>(false)
    }

    var activity: Activity? = null

    fun onLoadingChanged(isLoading: Boolean) {

    }

    fun onRefreshChanged(isRefreshing: Boolean) {

    }

    fun onEmptyData(isEmpty: Boolean) {

    }

    private fun addVideos(datas: List<VideoData>) {
        // Before the app is ready, a video is kept if its source is 0 or DataManager has it;
        // afterwards, if its source is not 0 or DataManager has it.
        val filtered = datas.filter {
            if (!DataManager.isAppReady()) {
                it.source == 0 || DataManager.hasDrama(it.videoId)
            } else {
                it.source != 0 || DataManager.hasDrama(it.videoId)
            }
        }
        val size = filtered.size
        for (i in 0 until size) {
            items.add(DramaItem(1, null, "", DramaBean(filtered[i])))
            // While the app is not ready, a type 4 item is added after every sixth video, at
            // indices 5, 11 and so on.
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
        adapter.notifyDataSetChanged()
    }

    private fun requestData() {
        launchUI(false) {
            val result = repository
                .fetchVideoData(type.type, 0, 0)

            val newDatas = result?.videoData
            val size = if (result == null || newDatas == null) {
                0
            } else newDatas.size

            //如果数据为空了的话，就不添加数据了
            if (size == 0) {
                onEmptyData(true)
                adapter.notifyDataSetChanged()
                return@launchUI
            }
            result?.videoData?.let {
                addVideos(it)
                onLoadingChanged(false)
                onRefreshChanged(false)
            }
        }
    }

    fun refresh() {
        // The clear is not reported to the adapter here; the adapter learns of it only when the
        // response arrives, through the empty branch or addVideos.
        items.clear()
        requestData()
    }
}
