/*
 * Holds two Long amounts, redBag and total, as a BaseVm data class.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class RedbagInfo(
    val redBag: Long,
    val total: Long
) : BaseVm()
