/*
 * Holds withdrawal-related values (energy, lastTimes, a LevelInfo and a RatioInfo) with
 * value-based equals, hashCode and toString. All fields are private with no accessors in this
 * class. RatioInfo nests a list of Rule entries, and equality cascades down: WithdrawInfo compares
 * its RatioInfo, which compares its Rule list in order, which compares each Rule field by field.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.business.about_cocos.model.BaseVmAndRemember

class WithdrawInfo : BaseVmAndRemember() {

    private var energy: Long = 0
    private var lastTimes: Long = 0
    private var levelInfo: LevelInfo? = null
    private var ratioInfo: RatioInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithdrawInfo) return false

        // The checks run in a different order from the declarations, but that does not change the
        // result, since every field must match.
        if (lastTimes != other.lastTimes) return false
        if (levelInfo != other.levelInfo) return false
        if (ratioInfo != other.ratioInfo) return false
        if (energy != other.energy) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are mixed in the same order equals checks them, and that order shapes the number.
        // With lastTimes 0, both objects null and energy 1, the result is 31*(31*(31*0+0)+0)+1 =
        // 1.
        var result = lastTimes.hashCode()
        result = 31 * result + (levelInfo?.hashCode() ?: 0)
        result = 31 * result + (ratioInfo?.hashCode() ?: 0)
        result = 31 * result + energy.hashCode()
        return result
    }

    override fun toString(): String {
        return "WithdrawInfo(lastTimes=$lastTimes, levelInfo=$levelInfo, ratioInfo=$ratioInfo, energy=$energy)"
    }


    class RatioInfo : BaseVm() {
        private var rr = 0
        private var wr = 0
        /**
         * null and 0 both add 0 to hashCode but differ in equals, so such objects share a hash yet
         * stay unequal.
         */
        private var nextRr: Int? = null
        private var nextWr: Int? = null
        /**
         * A null list and an empty list are unequal, and null adds 0 to hashCode while an empty
         * list adds 1.
         */
        private var rule: List<Rule>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RatioInfo) return false

            if (rr != other.rr) return false
            if (wr != other.wr) return false
            if (nextWr != other.nextWr) return false
            if (nextRr != other.nextRr) return false
            if (rule != other.rule) return false

            return true
        }

        override fun hashCode(): Int {
            var result = rr
            result = 31 * result + wr
            result = 31 * result + (nextWr ?: 0)
            result = 31 * result + (nextRr ?: 0)
            result = 31 * result + (rule?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RatioInfo(rr=$rr, wr=$wr, nextWr=$nextWr, nextRr=$nextRr, rule=$rule)"
        }


    }

    /**
     * Holds one rr, level and wr triple; RatioInfo compares lists of these in order.
     */
    class Rule : BaseVm() {
        private var rr = 0
        private var level = 0
        private var wr = 0


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rule) return false

            if (rr != other.rr) return false
            if (level != other.level) return false
            if (wr != other.wr) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: rr 1, level 2 and wr 3 give (1*31+2)*31+3 = 1026.
            var result = rr
            result = 31 * result + level
            result = 31 * result + wr
            return result
        }

        override fun toString(): String {
            return "Rule(rr=$rr, level=$level, wr=$wr)"
        }


    }
}
