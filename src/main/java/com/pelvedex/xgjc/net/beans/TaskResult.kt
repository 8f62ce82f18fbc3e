/*
 * Holds a reassignable, nullable list of Task entries, whose fields default to zero or an empty
 * title.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class TaskResult(
    var taskList: List<Task>? = null
) : BaseVm() {

    data class Task(
        val id: Int = 0,
        val status: Int = 0,
        val title: String = "",
        private val limit: Int = 0,
        val finished: Long = 0,
        private val amount: Long = 0,
        val times: Int = 0
    ) : BaseVm()
}
