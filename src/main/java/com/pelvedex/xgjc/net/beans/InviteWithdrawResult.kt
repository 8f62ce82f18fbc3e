package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/** Result of mall/invite/withdraw: the amount paid out (fen). */
data class InviteWithdrawResult(val amount: Long = 0) : BaseVm()
