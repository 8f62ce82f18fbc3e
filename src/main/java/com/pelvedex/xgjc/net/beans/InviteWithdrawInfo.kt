/*
 * Immutable pair of values; both default to zero when the constructor omits them.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class InviteWithdrawInfo(
    //剩余可提现次数
    val lastTimes: Int = 0,
    //可提现金额
    val amount: Long = 0,
) : BaseVm()
