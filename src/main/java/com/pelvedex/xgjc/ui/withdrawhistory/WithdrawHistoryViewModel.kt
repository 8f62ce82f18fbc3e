/*
 * Loads withdrawal records through the repository, stamps a sequence number on records created
 * today, and publishes the list to the LiveData the activity observes.
 */
package com.pelvedex.xgjc.ui.withdrawhistory

import androidx.lifecycle.MutableLiveData
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.WithdrawRecord
import com.pelvedex.xgjc.ui.utils.TimeUtils2

class WithdrawHistoryViewModel : BaseViewModel() {
    private val repository: WithdrawHistoryRepository = WithdrawHistoryRepositoryImpl()
    val records by lazy { MutableLiveData<List<WithdrawRecord>?>(null) }

    /**
     * Must run on the main thread because it sets LiveData.value directly.
     */
    suspend fun refresh() {
        val records = repository.fetchHistory()
        val todayItems = mutableListOf<WithdrawRecord>()
        var seq = 1
        records?.let { recordList ->
            val currentDate = TimeUtils2.getTodayDate()
            // Number today's records, starting from the last one in the list
            for (i in recordList.size - 1 downTo 0) {
                val record = recordList[i]
                // For three records where the last two match today's date, index 2 gets seq 1,
                // index 1 gets seq 2, and index 0 keeps its seq.
                if (record.createTime.orEmpty().contains(currentDate)) {
                    record.seq = seq
                    seq++
                }
            }
            // Every fetched record is published, not only today's, and a null fetch publishes an
            // empty list.
            todayItems.addAll(records)

        }
        this.records.value = todayItems
    }
}
