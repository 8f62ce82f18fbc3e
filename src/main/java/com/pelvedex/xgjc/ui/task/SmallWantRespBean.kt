/*
 * Combines an amount, red bag totals, episode count and optional WrInfo and LevelInfo2 into one
 * BaseVm result.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.net.beans.LevelInfo2
import com.pelvedex.xgjc.net.beans.VideoRecord

data class SmallWantRespBean(
    val amount: Long,
    val redBagInfo: RedbagInfo,
    val wrInfo: VideoRecord.WrInfo?,
    val totalEpisodes: Long,
    val levelInfo: LevelInfo2?
) : BaseVm()
