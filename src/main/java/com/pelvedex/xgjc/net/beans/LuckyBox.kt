/*
 * Immutable lucky box state: cooldown seconds, remaining and daily times, guide status and a
 * title.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class LuckyBox(
    //距离下一次夺宝冷却期时间(秒数)
    val coolDownTime: Int = 0,
    //剩余次数
    val lastTimes: Int = 0,
    //新手引导 1完成 0未完成
    val status: Int = 0,
    val title: String = "",
    //今日总次数
    val totalTimes: Int = 0,
) : BaseVm()
