/*
 * Holds a reward's private increase, lucky box state and total. All three stay null until set, and
 * equality is written by hand over them.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class LuckyboxReward : BaseVm() {

    private var increase: Long? = null
    private var luckyBox: LuckyBox? = null
    private var total: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyboxReward) return false

        // Nullable Long comparison: two nulls are equal, but null against a value is not.
        if (increase != other.increase) return false
        if (luckyBox != other.luckyBox) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as zero, so a reward with every field null hashes to 0.
        var result = increase?.hashCode() ?: 0
        result = 31 * result + (luckyBox?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LuckyboxReward(increase=$increase, luckyBox=$luckyBox, total=$total)"
    }

}
