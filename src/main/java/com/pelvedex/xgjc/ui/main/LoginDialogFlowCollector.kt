/*
 * Suspends the caller while collecting lvCountFlow from the fragment's view model, logging every
 * count it receives.
 */
package com.pelvedex.xgjc.ui.main

import com.android.base.helper.Logger
import kotlinx.coroutines.flow.collectLatest

internal class LoginDialogFlowCollector(private val fragment: MainPagePageFragment) {

    suspend fun execute() {
        fragment.viewModelLazy.lvCountFlow.collectLatest { count ->
            Logger.log("111", "展示登录弹窗=$count")
        }
    }
}
