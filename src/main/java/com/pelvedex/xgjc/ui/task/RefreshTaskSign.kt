/*
 * Suspends until the task view model's getTaskSignNew call returns.
 */
package com.pelvedex.xgjc.ui.task

suspend fun refreshTaskSign(tfn: TaskFragmentNew) {
    tfn.taskViewModel.getTaskSignNew()
}
