/*
 * Holds a list of integers, empty by default, as a BaseVm model.
 */
package com.pelvedex.xgjc.ui.selfplay.adapter

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class UnlockData(
    val list:List<Int> = emptyList()
):BaseVm()
