/*
 * One row of the history list; type picks the holder, and 1 gives the more entry.
 */
package com.pelvedex.xgjc.ui.drama.history

import com.pelvedex.xgjc.net.beans.VideoRecord

data class DramaHistoryBean(
    var drama: VideoRecord.VideoRecordInfo?,
    val timestamp: Long,
    val type: Int = 0,
    val title: String = "",
    var redBag: Int = 0,
)
