/*
 * Builds the history list from the stored video records. It sorts them newest first, keeps only
 * the newest entry for each videoId and wraps each one as a type-0 DramaHistoryBean. The callback
 * is invoked synchronously before loadHistory returns.
 */
package com.pelvedex.xgjc.ui.dramahistory

import com.android.base.callback.Callback2
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.VideoRecord.VideoRecordInfo
import com.pelvedex.xgjc.ui.drama.history.DramaHistoryBean
import com.pelvedex.xgjc.ui.utils.DataManager

class HistoryViewModel : BaseViewModel() {
    class DateDescComparator : Comparator<VideoRecordInfo> {
        /**
         * 日期降序比较器
         */
        override fun compare(o1: VideoRecordInfo, o2: VideoRecordInfo): Int {
            // Comparing o2 before o1 reverses natural order, so timestamps 5 and 9 sort as 9
            // first.
            return compareValues(o2.timestamp, o1.timestamp)
        }
    }

    fun loadHistory(call: Callback2<List<DramaHistoryBean>>) {
        val records = mutableListOf<DramaHistoryBean>()
        // If videoRecordInfo is null, the callback still fires with an empty list.
        DataManager.videoRecord.videoRecordInfo?.sortedWith(DateDescComparator())?.let { origin ->
            val exists = mutableMapOf<Long, VideoRecordInfo>()
            origin.forEach {
                // Because the list is already sorted descending, the first entry kept per videoId
                // is the newest. Of (id 7, t 9) and (id 7, t 5), only t 9 stays.
                if (!exists.containsKey(it.videoId)) {
                    exists[it.videoId] = it
                    records.add(DramaHistoryBean(it, it.timestamp, 0, it.title ?: ""))
                }
            }
        }
        call.back(records)
    }
}
