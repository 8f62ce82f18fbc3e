/*
 * Passes each non-null sign-in result from the task view model to the fragment's refreshSignInfo.
 */
package com.pelvedex.xgjc.ui.task

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun SignResultFlowCollector(
    fragment: TaskFragmentNew,
) {
    fragment.taskViewModel.taskSignResultBeanFlow.filterNotNull().collectLatest {
        fragment.refreshSignInfo(it)
    }
}
