/*
 * Holds a withdrawal red-bag payload: the level, red bag state with its product list, level info,
 * today's login counts, total episodes and wr/rr values. RedBagInfo has hand-written equality over
 * its four fields; the other nested types are data classes.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import java.io.Serializable

data class WithdrawRedbagInfo(
    val level: Int,
    val redBagInfo: RedBagInfo,
    val levelInfo: LevelInfo2,
    val todayLoginInfo: TodayLoginInfo,
    val totalEpisodes: Int,
    val wrInfo: WrInfo
) : BaseVm(), Serializable {

    /**
     * Because selected and index are in the primary constructor, data-class equals and hashCode
     * compare them too.
     */
    data class ProductDto(
        val id: Int,
        val level: Int,
        val login: Int,
        val status: Int,
        val tips: Int,
        val is_big: Int,
        val wr: Int,
        @Transient
        var selected: Boolean = false,
        @Transient
        var index: Int = 0
    ) : BaseVm(), Serializable

    class RedBagInfo : BaseVm() {
        var dailyLimit: Int = 0
            private set

        var lastTimes: Int = 0
            private set

        var productDtos: List<ProductDto> = emptyList()
            private set

        var redBag: Int = 0
            private set


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RedBagInfo) return false

            if (dailyLimit != other.dailyLimit) return false
            if (lastTimes != other.lastTimes) return false
            // List equality compares ProductDto elements in order, including selected and index.
            if (productDtos != other.productDtos) return false
            if (redBag != other.redBag) return false

            return true
        }

        /**
         * Example: dailyLimit 2, lastTimes 1, empty productDtos (hash 1), redBag 0 gives 2, 63,
         * 1954, then 60574.
         */
        override fun hashCode(): Int {
            var result = dailyLimit
            result = 31 * result + lastTimes
            result = 31 * result + productDtos.hashCode()
            result = 31 * result + redBag
            return result
        }


        override fun toString(): String {
            return "RedBagInfo(dailyLimit=$dailyLimit, lastTimes=$lastTimes, productDtos=$productDtos, redBag=$redBag)"
        }

    }

    data class TodayLoginInfo(
        val login: Int,
        val todayCp: Int,
        val todayLoginConf: Int
    ) : BaseVm(), Serializable

    data class WrInfo(
        val rr: Int,
        val wr: Int
    ) : BaseVm(), Serializable
}
