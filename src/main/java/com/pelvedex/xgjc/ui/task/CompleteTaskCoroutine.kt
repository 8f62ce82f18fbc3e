package com.pelvedex.xgjc.ui.task

// Reloads the task list after a task was completed
suspend fun completeTaskCoroutine(fragment: TaskFragmentNew) {
    // Runs inside the fragment's lifecycleScope, so it is cancelled with that lifecycle.
    val mViewModel = fragment.taskViewModel
    mViewModel.getTasksNew()
}
