/*
 * Holds private energy and red bag amounts, both starting at zero.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * 双倍领取第一阶段累计收益
 */

class ThirdReward : BaseVm() {
    private var energy: Long = 0
    private var redBag: Long = 0
}
