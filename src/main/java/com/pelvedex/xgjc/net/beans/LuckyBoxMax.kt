/*
 * Wraps one private energy value; equality compares only the energy value.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class LuckyBoxMax : BaseVm() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyBoxMax) return false

        if (energy != other.energy) return false

        return true
    }

    override fun hashCode(): Int {
        // Returning the energy value itself keeps the hashes of equal objects equal.
        return energy
    }

    override fun toString(): String {
        return "LuckyBoxMax(energy=$energy)"
    }

    private var energy = 0

}
