/*
 * Holds a withdrawal count and an optional list of cash entries.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class EnergyInfoWithdraw(
    val withdrawTimes: Int = 0,
    val cashList: List<Cash>? = null,
) : BaseVm()
