/*
 * Holds one sign-in reward row with mutable id, days, second and amount fields, compared and
 * hashed by value. TaskSignResultBean compares lists of these rows, so its own equality depends on
 * this class.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class TaskSignItemBean(
    var id: Int=0,
    var days: Int=0,

    var second: Long=0L,
    var amount: Long=0,
) : BaseVm() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskSignItemBean) return false

        if (id != other.id) return false
        if (days != other.days) return false
        if (second != other.second) return false
        if (amount != other.amount) return false

        return true
    }

    /**
     * Passes the two Long fields through hashCode() before mixing them with the factor 31. This
     * keeps the result an Int and consistent with the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + days
        result = 31 * result + second.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskSignItemBean(id=$id, days=$days, second=$second, amount=$amount)"
    }
}
