/*
 * Response holding an optional Int amount that is null unless passed.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class SmallRedbagResp (
    val amount: Int? = null
): BaseVm()
