/*
 * Carries daily withdrawal, box, video and unlock counts, all defaulting to zero, plus an optional
 * list of TaskItemNewBean products.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.ui.task.TaskItemNewBean

data class TaskNewResult(
    val todayWithdrawalTimes: Int = 0,//已看 当日已提现次数
    private val todayBoxTimes: Int = 0,
    val todayVideTimes: Int = 0,//总 为 当日应观看广告总次数
    val unlockTodayCount: Int = 0,//今日待解锁次数/可购买现金卡
    val products: List<TaskItemNewBean>? = null
) : BaseVm()
