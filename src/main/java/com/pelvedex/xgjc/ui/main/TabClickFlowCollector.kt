/*
 * Watches boolFlow; on true it clicks lottieBaoxiang, then sets the flow back to false so each
 * true gives one click.
 */
package com.pelvedex.xgjc.ui.main

import kotlinx.coroutines.flow.collectLatest

internal class TabClickFlowCollector(private val fragment: MainPagePageFragment) {

    suspend fun execute() {
        fragment.viewModelLazy.boolFlow.collectLatest { isFirstIn ->
            if (isFirstIn) {
                fragment.binding.lottieBaoxiang.performClick()
                fragment.viewModelLazy.boolFlow.value = false
            }
        }
    }
}
