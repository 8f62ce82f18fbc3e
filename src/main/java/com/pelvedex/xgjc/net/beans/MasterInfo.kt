/*
 * Immutable device and user profile. Strings default to empty and numbers to zero, so every field
 * has a value even when the constructor omits it.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class MasterInfo(
    val appVersion: String = "",
    val brand: String = "",
    val channel: String = "",
    val createTime: Long = 0,
    val deviceId: String = "",
    val isRestricted: Boolean = false,
    val os: Int = 0,
    val osVersion: String = "",
    val pkgId: Int = 0,
    val romVersion: String = "",
    val nickName: String = "",
    val photoUrl: String = "",
    val state: Int = 0,
    val updateTime: Long = 0,
    val userId: Int = 0
) : BaseVm()
