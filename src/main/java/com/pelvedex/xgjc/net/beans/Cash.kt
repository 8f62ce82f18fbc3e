/*
 * Bean with amount, condition, desc, id, name and withdrawTimes fixed at construction plus private
 * mutable selected, cashType and index; equality, hashing and toString all cover the full set of
 * nine fields.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class Cash(
    private val amount: Long = 0L, // 提现的金额
    private val condition: String = "",
    private val desc: String = "", // 描述
    private val id: Int = 0,  // 提现档次的id
    private val name: String = "",
    private val withdrawTimes: Int = 0, // 总共提现次数
    private var selected: Boolean = false,  // 选中标识
    private var cashType: Int = 0,
    private var index: Int = 0,
) : BaseVm() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cash) return false

        if (amount != other.amount) return false
        if (condition != other.condition) return false
        if (desc != other.desc) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (withdrawTimes != other.withdrawTimes) return false
        if (selected != other.selected) return false
        if (cashType != other.cashType) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + id
        result = 31 * result + name.hashCode()
        result = 31 * result + withdrawTimes
        result = 31 * result + if (selected) 1 else 0
        result = 31 * result + cashType
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        return "Cash(amount=$amount, condition=$condition, desc=$desc, id=$id, name=$name, withdrawTimes=$withdrawTimes, selected=$selected, cashType=$cashType, index=$index)"
    }

}
