/*
 * Models a user with mutable profile, balance and counter fields plus nested ClockInfo and
 * UserMessage records; it extends BaseVmAndRemember while the nested records extend BaseVm.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.business.about_cocos.model.BaseVmAndRemember
import java.io.Serializable

class UserInfo:BaseVmAndRemember(){

    var nickName: String? = null
    var photo: String? = null
    private var perAward: Long = 0
    var energy: Long = 0
    var redBag: Long = 0
    var totalTurns: Int = 0
    var lastDrawChances: Int = 0
    private var completeTaskNum: Int = 0
    private var dailyClockInfo: ClockInfo? = null
    var luckyBoxInfo: LuckyBox? = null
    private var registerDays: Int = 0
    var initRedBag : Boolean = false

    //新激励
    var cardReward: CardReward? = null

    /**
     * ClockInfo has no defaults, so all three counts must be passed, and it also implements
     * Serializable.
     */
    data class ClockInfo(
        var lvTimes: Int,
        var clockDays: Int,
        var lvTimesConf: Int
    ) : BaseVm(), Serializable

    /**
     * UserMessage keeps every field private with zero defaults.
     */
    data class UserMessage(
        private val energy: Long = 0,
        private val level: Int = 0,
        private val loginDays: Int = 0,
        private val redBagTotal: Long = 0,
        private val registerTime: Long = 0
    ) : BaseVm()

    /**
     * Declared without a body, so it adds no members here.
     */
    companion object

}
