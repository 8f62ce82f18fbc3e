/*
 * Wraps the EnergyInfo for the red-bag start-up call. Equality and hashing are based on that
 * single field.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.net.beans.EnergyInfo

class InitRedBag : BaseVm() {
    var redBagInfo: EnergyInfo? = null; private set

    /**
     * Two instances are equal when their redBagInfo values are equal, and also when both are null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is InitRedBag) return false

        if (redBagInfo != o.redBagInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null redBagInfo hashes to 0, which matches equals, so equal objects share a hash.
        return if (redBagInfo != null) redBagInfo!!.hashCode() else 0
    }

    override fun toString(): String {
        return "InitRedBag(redBagInfo=" + redBagInfo + ")"
    }
}
