package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * 提现接口
 */

data class SobInfoWithdrawResult(private val amount : Long? = null,private val friendNumber : Long? = null,private  val sobInfo : SobInfoSmallAddResult.AddSobInfo? = null) : BaseVm()
