/*
 * Collects the activity view model's progressFlow, passing only the latest value to
 * EmptyIntCoroutine's emit.
 */
package com.pelvedex.xgjc.ui.selfplay

import kotlinx.coroutines.flow.collectLatest

class PageViewFlowCollector(val activity: DramaSelfDetailActivity){
    suspend fun collectPageViewModel(){
        activity.pageViewModel.progressFlow.collectLatest(EmptyIntCoroutine()::emit)
    }
}
