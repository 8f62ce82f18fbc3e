/*
 * Holds one task entry as mutable fields and gives it value equality over all eight constructor
 * properties, so two entries compare and hash equal only when every field matches. Beyond the base
 * type BaseVm, it adds only equals, hashCode and toString.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * @param type 类型
 * @param limit 限制
 * @param showAmount 展示给用户的数值
 * @param status 状态
 * @param todayWithdraw 今日提现次数
 * @param todayVideTimes 今日已经看了广告几次
 * @param unlockTodayCount 今日广告解锁任务次数
 */
class TaskItemNewBean(
    var type: Int = 0,
    var id: Int = 0,
    var limit: Int = 1,
    var showAmount: Long = 0L,
    var status: Int = 0,
    var todayWithdraw: Int = 0,
    var todayVideTimes: Int = 0,
    var unlockTodayCount: Int = 0,
) : BaseVm() {
    /**
     * Checks the fields one by one and returns false at the first mismatch. An object that is not
     * a TaskItemNewBean is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskItemNewBean) return false

        if (type != other.type) return false
        if (id != other.id) return false
        if (limit != other.limit) return false
        if (showAmount != other.showAmount) return false
        if (status != other.status) return false
        if (todayWithdraw != other.todayWithdraw) return false
        if (todayVideTimes != other.todayVideTimes) return false
        if (unlockTodayCount != other.unlockTodayCount) return false

        return true
    }

    /**
     * Folds in the same fields that equals compares, in the same order, using the factor 31, so
     * equal beans get equal hashes. showAmount is a Long and goes through hashCode() to fit the
     * Int result. All fields are var, so changing one after the bean is put in a hash set or map
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + id
        result = 31 * result + limit
        result = 31 * result + showAmount.hashCode()
        result = 31 * result + status
        result = 31 * result + todayWithdraw
        result = 31 * result + todayVideTimes
        result = 31 * result + unlockTodayCount
        return result
    }

    override fun toString(): String {
        return "TaskItemNewBean(type=$type, id=$id, limit=$limit, showAmount=$showAmount, status=$status, todayWithdraw=$todayWithdraw, todayVideTimes=$todayVideTimes, unlockTodayCount=$unlockTodayCount)"
    }
}
