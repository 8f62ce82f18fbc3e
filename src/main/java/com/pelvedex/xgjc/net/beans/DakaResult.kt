/*
 * Carries three counters and an optional list of Clock entries, each holding its own counters, a
 * reward amount, a status and one mutable count. All properties are private, and both levels
 * compare and hash every property, so the outer comparison of clockList goes down to Clock.equals
 * entry by entry.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class DakaResult(
    private val lvTimes: Int = 0,
    private val clockDays: Int = 0,
    private val lvTimesConf: Int = 0,
    private val clockList: List<Clock>? = null
) : BaseVm() {
    /**
     * alreadyDakaNum is the only var here, so it can change after construction, and changing it
     * also changes the entry's hash and equality.
     */
    class Clock(
        private val clockDays: Int = 0,
        private val clockDaysConf: Int = 0,
        private val id: Int = 0,
        private val rewardNum: Long = 0L,
        private val rewardTimes: Int = 0,
        private val status:Int = 0,
        private var alreadyDakaNum: Int = 0
    ) : BaseVm() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Clock) return false

            if (clockDays != other.clockDays) return false
            if (clockDaysConf != other.clockDaysConf) return false
            if (id != other.id) return false
            if (rewardNum != other.rewardNum) return false
            if (rewardTimes != other.rewardTimes) return false
            if (status != other.status) return false
            if (alreadyDakaNum != other.alreadyDakaNum) return false

            return true
        }

        override fun hashCode(): Int {
            var result = clockDays
            result = 31 * result + clockDaysConf
            result = 31 * result + id
            result = 31 * result + rewardNum.hashCode()
            result = 31 * result + rewardTimes
            result = 31 * result + status
            result = 31 * result + alreadyDakaNum
            return result
        }

        override fun toString(): String {
            return "Clock(clockDays=$clockDays, clockDaysConf=$clockDaysConf, id=$id, rewardNum=$rewardNum, rewardTimes=$rewardTimes, status=$status, alreadyDakaNum=$alreadyDakaNum)"
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DakaResult) return false

        if (lvTimes != other.lvTimes) return false
        if (clockDays != other.clockDays) return false
        if (lvTimesConf != other.lvTimesConf) return false
        // List equality checks the size and then each pair of Clock entries in order; a null list
        // equals only another null list.
        if (clockList != other.clockList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lvTimes
        result = 31 * result + clockDays
        result = 31 * result + lvTimesConf
        // A null clockList adds 0; e.g. lvTimes 1, clockDays 2, lvTimesConf 3 and no list give
        // ((1*31+2)*31+3)*31+0 = 31806.
        result = 31 * result + (clockList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DakaResult(lvTimes=$lvTimes, clockDays=$clockDays, lvTimesConf=$lvTimesConf, clockList=$clockList)"
    }


}
