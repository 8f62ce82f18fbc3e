/*
 * Pairs two Long amounts, total and redBag, with value equality over both; NewComersInfo relies on
 * this equals for its redbagInfo check.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class EnergyInfo(
    var total: Long = 0,
    var redBag: Long = 0
) : BaseVm() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnergyInfo) return false

        if (total != other.total) return false
        return redBag == other.redBag
    }

    /**
     * Both Longs go through Long.hashCode, so total 1 and redBag 0 give 1*31+0 = 31.
     */
    override fun hashCode(): Int {
        var result = total.hashCode()
        result = 31 * result + redBag.hashCode()
        return result
    }

    override fun toString(): String {
        return "EnergyInfo(total=$total, redBag=$redBag)"
    }


}
