package com.pelvedex.xgjc.ui.task

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.m

internal suspend fun SignResultFlowCollector(
    fragment: TaskFragmentNew,
) {
    // A newer sign result cancels any refresh still running.
    fragment.viewModel.taskSignResultBeanFlow.m().collectLatest {
        TaskFragmentNew.refreshSignInfoStatic(fragment, it)
    }
}
