/*
 * Value bean of amount, name and url that outside code can read but only this class can set, since
 * each setter is private.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class Barrage: BaseVm() {
    var amount: Double = 0.0
        private set
    var name: String = ""
        private set
    var url: String = ""
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Barrage) return false

        if (amount != other.amount) return false
        if (name != other.name) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from amount and folds in name, then url, using the multiplier 31, the
        // same fields equals compares.
        var result = amount.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "Barrage(amount=$amount, name=$name, url=$url)"
    }

}
