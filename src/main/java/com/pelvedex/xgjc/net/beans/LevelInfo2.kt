/*
 * Mutable level progress: episodes watched, current and next level, episodes needed for the next
 * level, and the total episode count.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class LevelInfo2(
    //当前看的集数
    var currNumber: Int,
    //当前等级
    var level: Int,
    //下一等级
    var nextLevel: Int,
    //下一等级需要的集数
    var nextNumber: Int,
    //总集数
    var totalEpisodes: Long = 0L
) :
    BaseVm()
