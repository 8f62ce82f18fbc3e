/*
 * Holds one result made of a nullable MasterInfo, two top-level totals, a DailyInfo, a
 * ValidFriendRule and three friend counters. MasterInfo and DailyInfo carry their own totals and
 * counters. Every class here compares and hashes all its constructor properties, and the outer
 * equals goes down into the nested ones, so a single changed daily count makes two results
 * unequal. The non-null nested parts default to fresh instances, so a result built without them
 * still compares and hashes with no null checks.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class EarningsPageResult(
    val masterInfo: MasterInfo? = null,
    val total: Int = 0,
    val current: Int = 0,
    val dailyInfo: DailyInfo = DailyInfo(),
    private val validFriendRule: ValidFriendRule = ValidFriendRule(),
    val friendK:Int = 0,
    val friendZ:Int = 0,
    val friendJ:Int = 0
) : BaseVm() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EarningsPageResult) return false

        // masterInfo may be null; two nulls match, but a null and a non-null value do not.
        if (masterInfo != other.masterInfo) return false
        if (total != other.total) return false
        if (current != other.current) return false
        if (dailyInfo != other.dailyInfo) return false
        if (validFriendRule != other.validFriendRule) return false
        if (friendK != other.friendK) return false
        if (friendZ != other.friendZ) return false
        if (friendJ != other.friendJ) return false

        return true
    }

    override fun hashCode(): Int {
        var result = masterInfo?.hashCode() ?: 0
        result = 31 * result + total
        result = 31 * result + current
        result = 31 * result + dailyInfo.hashCode()
        result = 31 * result + validFriendRule.hashCode()
        result = 31 * result + friendK
        result = 31 * result + friendZ
        result = 31 * result + friendJ
        return result
    }

    override fun toString(): String {
        return "EarningsPageResult(masterInfo=$masterInfo, total=$total, current=$current, dailyInfo=$dailyInfo, validFriendRule=$validFriendRule, friendK=$friendK, friendZ=$friendZ, friendJ=$friendJ)"
    }

    /**
     * withdrawTimes defaults to 1, not 0, so the rule the parent builds by default hashes to 1,
     * and hashCode returns the count itself.
     */
    class ValidFriendRule(
        private val withdrawTimes:Int = 1
    ):BaseVm(){

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValidFriendRule) return false

            if (withdrawTimes != other.withdrawTimes) return false

            return true
        }

        override fun hashCode(): Int {
            return withdrawTimes
        }

        override fun toString(): String {
            return "ValidFriendRule(withdrawTimes=$withdrawTimes)"
        }

    }

    class MasterInfo(
        val photoUrl: String = "",
        val total: Int = 0,
        val nickName: String = "",
        val friendZ:Int = 0,
        val userId: Long = 0
    ) : BaseVm() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MasterInfo) return false

            if (photoUrl != other.photoUrl) return false
            if (total != other.total) return false
            if (nickName != other.nickName) return false
            if (friendZ != other.friendZ) return false
            if (userId != other.userId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = photoUrl.hashCode()
            result = 31 * result + total
            result = 31 * result + nickName.hashCode()
            result = 31 * result + friendZ
            // Long.hashCode xors the high and low 32 bits, so large user ids still spread over Int
            // hash values.
            result = 31 * result + userId.hashCode()
            return result
        }

        override fun toString(): String {
            return "MasterInfo(photoUrl=$photoUrl, total=$total, nickName=$nickName, friendZ=$friendZ, userId=$userId)"
        }

    }


    class DailyInfo(
        val total: Int = 0,
        val friendZA: Int = 0,
        val friendKA: Int = 0
    ) : BaseVm() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DailyInfo) return false

            if (total != other.total) return false
            if (friendZA != other.friendZA) return false
            if (friendKA != other.friendKA) return false

            return true
        }

        /**
         * Uses the same 31-fold; e.g. total 2, friendZA 3 and friendKA 4 give (2*31+3)*31+4 =
         * 2019.
         */
        override fun hashCode(): Int {
            var result = total
            result = 31 * result + friendZA
            result = 31 * result + friendKA
            return result
        }

        override fun toString(): String {
            return "DailyInfo(total=$total, friendZA=$friendZA, friendKA=$friendKA)"
        }


    }
}
