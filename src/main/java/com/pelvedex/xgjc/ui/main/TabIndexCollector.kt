package com.pelvedex.xgjc.ui.main

import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.ui.utils.DataManager
import kotlinx.coroutines.flow.collectLatest

internal class TabIndexCollector(private val fragment: MainPagePageFragment) {

    suspend fun execute() {
        getViewModelOf(fragment).lastLvFlow.collectLatest { index ->
            // The entry views only change while today's box limit is not reached
            if (!DataManager.isAppReady() && getViewModelOf(fragment).initStateFlow.value.dailyOpenBoxTimes < VmConf.getInstance().boxDayLimit) {
                // Index 1 hides the entry views; every other index shows them.
                if (index == 1) {
                    ViewUtils.gone(getBinding(fragment).entryContainer, getBinding(fragment).entryView)
                } else {
                    ViewUtils.show(getBinding(fragment).entryContainer, getBinding(fragment).entryView)
                }
            }
            // Indexes at or past the tab count are skipped, so the pager never moves to a tab that
            // does not exist.
            if (getBinding(fragment).tabLayout.tabCount > index) {
                // Passing false switches pages without the smooth scroll.
                getBinding(fragment).viewPager.setCurrentItem(index, false)
            }
        }
    }
}
