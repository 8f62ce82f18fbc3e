/*
 * Holds one video reward row with id, second and amount fields, compared and hashed by value.
 * WvConfigResultBean compares lists of these rows element by element.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class TaskWVItemBean(
    var id: Int=0,
    var second: Long=0L,
    var amount: Long=0,
) : BaseVm() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskWVItemBean) return false

        if (id != other.id) return false
        if (second != other.second) return false
        if (amount != other.amount) return false

        return true
    }

    /**
     * Reduces each Long with hashCode() before mixing it with the factor 31, matching the fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + second.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskWVItemBean(id=$id, second=$second, amount=$amount)"
    }
}
