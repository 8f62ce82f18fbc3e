/*
 * Stores a success flag, continued days, a limit and optional big red bag info.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class TaskSignResult : BaseVm() {
    private var successFlag : Boolean = false
    private var continueDays: Int = 0
    private var limit: Int = 0
    private var redBagInfo : BigRedBagInfo? = null   //大额红包弹窗信息
}
