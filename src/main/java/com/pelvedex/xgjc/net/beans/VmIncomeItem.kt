package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

@Suppress("MemberVisibilityCanBePrivate")
class VmIncomeItem(
    val createTime: Long = 0,
    val dateMark: String = "",
    val friendK: Long = 0,
    val friendZ: Long = 0,
    private val id: Long = 0,
    val total: Long = 0,
    private val userId: Long = 0
) : BaseVm()
