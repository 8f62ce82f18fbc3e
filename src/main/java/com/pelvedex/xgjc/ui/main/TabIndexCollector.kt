/*
 * Follows lastLvFlow as the selected tab index, toggling tvDownTime and lottieBaoxiang and moving
 * viewPager2 to that page without animation.
 */
package com.pelvedex.xgjc.ui.main

import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.ui.utils.DataManager
import kotlinx.coroutines.flow.collectLatest

internal class TabIndexCollector(private val fragment: MainPagePageFragment) {

    suspend fun execute() {
        fragment.viewModelLazy.lastLvFlow.collectLatest { index ->
            // The entry views only change while today's box limit is not reached
            if (!DataManager.isAppReady() && fragment.viewModelLazy.initStateFlow.value!!.dailyOpenBoxTimes < VmConf.getShared().boxDayLimit) {
                if (index == 1) {
                    ViewUtils.gone(fragment.binding.tvDownTime, fragment.binding.lottieBaoxiang)
                } else {
                    ViewUtils.show(fragment.binding.tvDownTime, fragment.binding.lottieBaoxiang)
                }
            }
            // Indexes at or past tabCount leave the pager where it is.
            if (fragment.binding.tbLayout.tabCount > index) {
                fragment.binding.viewPager2.setCurrentItem(index, false)
            }
        }
    }
}
