/*
 * Bean of five Int counters, two Long values, a String-to-String cards map and a list of nested
 * Barrage entries, all private. equals compares every field, with cards and barrage compared by
 * content, so list comparison relies on the nested Barrage.equals. hashCode folds the same fields
 * in the same order, so equal instances hash alike.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class CardInfo: BaseVm() {
    private var allTimes = 0
    private var allTimesConf = 0
    /**
     * A fresh instance starts with an empty map here and an empty list for barrage, so equals and
     * hashCode call them without null checks.
     */
    private var cards = emptyMap<String,String>()
    private var lastDays = 0
    private var endTime: Long = 0
    private var barrage: List<Barrage> = listOf()
    private var completeNumber = 0
    private var lastDrawChances = 0
    private var perAward: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardInfo) return false

        if (allTimes != other.allTimes) return false
        if (allTimesConf != other.allTimesConf) return false
        // Map equality ignores insertion order: two maps holding the same key and value pairs are
        // equal however they were filled.
        if (cards != other.cards) return false
        if (lastDays != other.lastDays) return false
        if (endTime != other.endTime) return false
        // List equality is order sensitive, so the same Barrage entries in a different order make
        // two CardInfo values unequal.
        if (barrage != other.barrage) return false
        if (completeNumber != other.completeNumber) return false
        if (lastDrawChances != other.lastDrawChances) return false
        if (perAward != other.perAward) return false

        return true
    }

    override fun hashCode(): Int {
        var result = allTimes
        result = 31 * result + allTimesConf
        result = 31 * result + cards.hashCode()
        result = 31 * result + lastDays
        result = 31 * result + endTime.hashCode()
        result = 31 * result + barrage.hashCode()
        result = 31 * result + completeNumber
        result = 31 * result + lastDrawChances
        result = 31 * result + perAward.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardInfo(allTimes=$allTimes, allTimesConf=$allTimesConf, cards=$cards, lastDays=$lastDays, endTime=$endTime, barrage=$barrage, completeNumber=$completeNumber, lastDrawChances=$lastDrawChances, perAward=$perAward)"
    }

    /**
     * Separate from the top-level Barrage bean in this package; inside CardInfo the name Barrage
     * refers to this nested class, holding cardName and name.
     */
    class Barrage(
        private val cardName: String = "",
        private val name: String = ""
    ) : BaseVm() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Barrage) return false

            if (cardName != other.cardName) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cardName.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Barrage(cardName=$cardName, name=$name)"
        }
    }
}
