/*
 * Bean with three private Int counters and a list of nested Clock entries, reachable from outside
 * only through equals, hashCode and toString. Equality delegates to List equality for clockList,
 * which compares Clock instances pairwise in order via Clock.equals, so two results match only
 * when every counter and every entry, position by position, agree.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class ClockResult : BaseVm() {
    private var lvTimes = 0
    private var clockDays = 0
    private var lvTimesConf = 0
    /**
     * With this empty default and all counters 0, any two freshly built instances are equal.
     */
    private var clockList: List<Clock> = listOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClockResult) return false

        if (lvTimes != other.lvTimes) return false
        if (clockDays != other.clockDays) return false
        if (lvTimesConf != other.lvTimesConf) return false
        if (clockList != other.clockList) return false

        return true
    }

    override fun hashCode(): Int {
        // The chain follows the same field order as equals; a fresh instance hashes to 1, because
        // the counters contribute 0 and an empty list's hash is 1.
        var result = lvTimes
        result = 31 * result + clockDays
        result = 31 * result + lvTimesConf
        result = 31 * result + clockList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClockResult(lvTimes=$lvTimes, clockDays=$clockDays, lvTimesConf=$lvTimesConf, clockList=$clockList)"
    }

    /**
     * Nested entry with six private fields, rewardNum a Long and the rest Int; equality and
     * hashing cover all six.
     */
    class Clock : BaseVm() {
        private var clockDays = 0
        private var clockDaysConf = 0
        private var id = 0
        private var rewardNum: Long = 0
        private var rewardTimes = 0
        private var status = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Clock) return false

            if (clockDays != other.clockDays) return false
            if (clockDaysConf != other.clockDaysConf) return false
            if (id != other.id) return false
            if (rewardNum != other.rewardNum) return false
            if (rewardTimes != other.rewardTimes) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            var result = clockDays
            result = 31 * result + clockDaysConf
            result = 31 * result + id
            result = 31 * result + rewardNum.hashCode()
            result = 31 * result + rewardTimes
            result = 31 * result + status
            return result
        }

        override fun toString(): String {
            return "Clock(clockDays=$clockDays, clockDaysConf=$clockDaysConf, id=$id, rewardNum=$rewardNum, rewardTimes=$rewardTimes, status=$status)"
        }
    }
}
