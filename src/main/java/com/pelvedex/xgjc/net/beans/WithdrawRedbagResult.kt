/*
 * Withdrawal result with amount, reward and red bag info; reading redBagInfo before it is set
 * throws.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class WithdrawRedbagResult : BaseVm() {
    var amount: Int = 0
        private set

    lateinit var redBagInfo: EnergyInfo
        private set

    var reward: Int = 0
        private set
}
