/*
 * Holds two optional tasks and footer, type and id ints, all defaulting to null or zero.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.net.beans.TaskResult

data class TaskItemBean(
    val dividTask: TaskResult.Task? = null,
    val userTask: TaskResult.Task? = null,
    val footerInt: Int = 0,
    val type: Int = 0,
    val id: Int = 0
) : BaseVm()
