package com.pelvedex.xgjc.ui.drama.adapter

import com.pelvedex.xgjc.ui.drama.feed.DramaBean
import com.pelvedex.xgjc.ui.drama.history.HistoryAdapter

/**
 * 短剧列表的条目
 */
class DramaItem(
    val type: Int,//0title+列表,1普通普通视频,2 查看更多,3热门短剧,4广告,
    val episodes: HistoryAdapter?,
    title: String,
    val info: DramaBean?
)
