/*
 * Bundles the results returned after watching a video: level progress, a list of people, an energy
 * bag, an episode total and two reward records. Equality, hashing and printing are written by hand
 * over these six fields. The nested Person type follows the same pattern.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class LookVideoResult :
    BaseVm() {
    var levelInfo: LevelInfo2? = null
    var personList: List<Person>? = null
    open var redBagInfo: EnergyInfo? = null
    var totalEpisodes: Long = 0
    var wrInfo: VideoRecord.WrInfo? = null
    var sobInfo: SobInfoSmallAddResult.AddSobInfo? = null

    /**
     * One list entry with an amount, a name, an image url and a creation time, compared field by
     * field.
     */
    class Person : BaseVm() {
        var amount: Long = 0L
        var name: String? = null
        var url: String? = null
        var createTime: Long = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Person) return false

            if (amount != other.amount) return false
            if (name != other.name) return false
            if (url != other.url) return false
            if (createTime != other.createTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = amount.hashCode()
            // Kotlin's nullable hashCode extension yields zero for a null name or url, so null
            // fields hash without throwing.
            result = 31 * result + name.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + createTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "Person(amount=$amount, name=$name, url=$url, createTime=$createTime)"
        }
    }

    /**
     * Fields are checked in a different order than they are declared, but all six are compared.
     * This keeps equal results producing equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LookVideoResult) return false

        if (redBagInfo != other.redBagInfo) return false
        if (personList != other.personList) return false
        if (wrInfo != other.wrInfo) return false
        if (totalEpisodes != other.totalEpisodes) return false
        if (levelInfo != other.levelInfo) return false
        if (sobInfo != other.sobInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Each nullable field adds zero when it is null. The 31 multiplier mixes the fields in
        // this order: redBagInfo, personList, wrInfo, totalEpisodes, levelInfo, sobInfo.
        var result = redBagInfo?.hashCode() ?: 0
        result = 31 * result + (personList?.hashCode() ?: 0)
        result = 31 * result + (wrInfo?.hashCode() ?: 0)
        result = 31 * result + totalEpisodes.hashCode()
        result = 31 * result + (levelInfo?.hashCode() ?: 0)
        result = 31 * result + (sobInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LookVideoResult(redBagInfo=$redBagInfo, personList=$personList, wrInfo=$wrInfo, totalEpisodes=$totalEpisodes, levelInfo=$levelInfo, sobInfo=$sobInfo)"
    }


}
