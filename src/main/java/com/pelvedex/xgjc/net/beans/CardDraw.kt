/*
 * Bean whose four private fields (hit, lastDrawChances, progress, reward) can be set only from
 * inside the class, so outside code gets value equality, hashing and a text dump of them but no
 * accessors.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class CardDraw: BaseVm() {
    private var hit: String = ""
    private var lastDrawChances: Int = 0
    private var progress: Long = 0
    /**
     * reward is the only nullable field; two nulls compare equal, and hashCode maps null to 0.
     */
    private var reward: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardDraw) return false

        if (hit != other.hit) return false
        if (lastDrawChances != other.lastDrawChances) return false
        if (progress != other.progress) return false
        if (reward != other.reward) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hit.hashCode()
        result = 31 * result + lastDrawChances
        result = 31 * result + progress.hashCode()
        result = 31 * result + (reward?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardDraw(hit=$hit, lastDrawChances=$lastDrawChances, progress=$progress, reward=$reward)"
    }

}
