/*
 * Immutable, publicly readable pair of an Int amount and a success flag, defaulting to 0 and
 * false.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class BindResult(val amount: Int = 0, val success: Boolean = false) : BaseVm() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindResult) return false

        if (amount != other.amount) return false
        if (success != other.success) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount
        // The flag adds 1 when true and 0 when false; for example amount 5 with success true gives
        // 31 * 5 + 1 = 156.
        result = 31 * result + if (success) 1 else 0
        return result
    }

    override fun toString(): String {
        return "BindResult(amount=$amount, success=$success)"
    }
}
