/*
 * Sign-in result: sign day, non-null red bag info and the sign record strings.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class TaskDoSignResultBean(
    val signDay: Int,
    val redBagInfo: RedbagInfo,
    val signRecord: List<String>
) : BaseVm()
