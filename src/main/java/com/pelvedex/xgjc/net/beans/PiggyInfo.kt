/*
 * Both amounts are private, so outside code cannot read them, though equality and text output
 * include them.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class PiggyInfo(
    // 能量，单位是分
    private val total: Long = 0,
    //小猪存储的能量 单位：分
    private val piggy: Long = 0
) :
    BaseVm()
