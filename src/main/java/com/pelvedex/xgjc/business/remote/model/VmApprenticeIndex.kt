/*
 * Describes one apprentice entry. Every constructor parameter has a default, so the class can be
 * built with no arguments, giving zeros and empty strings.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmApprenticeIndex(

    val createTime: Long = 0,
    private val currentGrade: Long = 0,
    private val masterId: Long = 0,
    private val prenticeId: Long = 0,
    val prenticeImg: String = "",
    private val prenticeMoney: Long = 0,
    val prenticeName: String = "",
    private val prenticeSn: Long = 0,
    val status: Long = 0,
    val updateTime: Long = 0,
    private val yesterdayGold: Long = 0
) : BaseVm()
