package com.pelvedex.xgjc.ui.main

import kotlinx.coroutines.flow.collectLatest

internal class TabClickFlowCollector(private val fragment: MainPagePageFragment) {

    suspend fun execute() {
        getViewModelOf(fragment).boolFlow.collectLatest { isFirstIn ->
            if (isFirstIn) {
                getBinding(fragment).entryView.performClick()
                // Resetting to false makes the click fire once for each true value.
                getViewModelOf(fragment).boolFlow.value = false
            }
        }
    }
}
