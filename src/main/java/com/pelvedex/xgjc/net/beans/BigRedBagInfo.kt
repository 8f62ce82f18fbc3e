/*
 * Immutable holder of two Long counts, redBag and total, both defaulting to 0 and private, so
 * outside code sees them only through toString and equality.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class BigRedBagInfo(
    private val redBag: Long = 0L,
    private val total: Long = 0L
): BaseVm() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BigRedBagInfo) return false

        if (redBag != other.redBag) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        // The result is 31 * redBag.hashCode() + total.hashCode().
        var result = redBag.hashCode()
        result = 31 * result + total.hashCode()
        return result
    }

    override fun toString(): String {
        return "BigRedBagInfo(redBag=$redBag, total=$total)"
    }

}
