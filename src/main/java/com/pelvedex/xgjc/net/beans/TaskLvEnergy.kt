/*
 * Keeps total and added energy as private nullable Longs, initially null.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * 升级弹框后，能量值重新获取接口
 */

class TaskLvEnergy : BaseVm() {
    private var total: Long? = null//总能量
    private var increase: Long? = null//增加的能量
}
