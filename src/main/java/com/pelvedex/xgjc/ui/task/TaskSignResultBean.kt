/*
 * Holds a sign-in result made of a reward row list, the current day, a flag and a record list.
 * Equality and hashing cover all four fields in the same order, and list comparison falls through
 * to the element types.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class TaskSignResultBean : BaseVm() {
    /**
     * Because this is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException. equals, hashCode and toString all read it, so they
     * throw on a bean whose lists were never set.
     */
    internal lateinit var signProduct: List<TaskSignItemBean>
    internal var signDay: Int = 0
    internal var signFlag: Boolean = false
    internal lateinit var signRecord: List<String>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskSignResultBean) return false

        if (signProduct != other.signProduct) return false
        if (signDay != other.signDay) return false
        if (signFlag != other.signFlag) return false
        if (signRecord != other.signRecord) return false

        return true
    }

    override fun hashCode(): Int {
        var result = signProduct.hashCode()
        result = 31 * result + signDay
        // Folds the Boolean flag into the hash as 1 for true or 0 for false.
        result = 31 * result + (if (signFlag) 1 else 0)
        result = 31 * result + signRecord.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskSignResultBean(signProduct=$signProduct, signDay=$signDay, signFlag=$signFlag, signRecord=$signRecord)"
    }
}
