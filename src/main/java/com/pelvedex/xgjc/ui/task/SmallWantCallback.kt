/*
 * Wraps an optional reward callback: on a response it logs, then runs smallWantCoroutine in the
 * fragment's lifecycle scope, passing the same response as both bean arguments.
 */
package com.pelvedex.xgjc.ui.task

import androidx.lifecycle.lifecycleScope
import com.android.base.helper.Logger
import kotlinx.coroutines.launch

class SmallWantCallback(
    private val fragment: TaskFragmentNew,
    private val callback: ((SmallWantRespBean) -> Unit)?
) : (SmallWantRespBean) -> Unit {
    override fun invoke(smallWantBean: SmallWantRespBean) {
        Logger.log(fragment.logTag, "video time small 领取 ")
        fragment.lifecycleScope.launch {
            smallWantCoroutine(callback, smallWantBean, smallWantBean, fragment)
        }
    }
}
