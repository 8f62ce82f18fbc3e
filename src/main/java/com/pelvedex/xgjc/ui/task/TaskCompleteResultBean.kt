/*
 * Task completion result where the record list and red bag info may both be null.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class TaskCompleteResultBean(
    val dailyTaskRecord: List<String>?,
    val redBagInfo: RedbagInfo?
) : BaseVm()
