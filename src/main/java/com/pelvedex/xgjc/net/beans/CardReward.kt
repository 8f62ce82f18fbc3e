/*
 * Holds a private Int status and a Long nextTime, given through the constructor and reachable only
 * from within the class, with equality and hashing over both values.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class CardReward(
    private var status: Int = 0,
    private var nextTime: Long = 0
) : BaseVm() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardReward) return false

        if (status != other.status) return false
        if (nextTime != other.nextTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status
        result = 31 * result + nextTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardReward(status=$status, nextTime=$nextTime)"
    }
}
