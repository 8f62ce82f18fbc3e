/*
 * Handles tab selection on the main page. It plays a click sound, swaps each tab's icon and label
 * between the selected and normal views, and asks for the ladder popup. It then stores the
 * position in lastLvFlow and reloads the matching page fragment. Writing lastLvFlow is what lets
 * TabIndexCollector move viewPager2 to the same page.
 */
package com.pelvedex.xgjc.ui.main

import android.view.View
import androidx.viewbinding.ViewBinding
import com.android.base.helper.Logger
import com.google.android.material.tabs.TabLayout
import com.pelvedex.xgjc.core.base.BasePageFragment
import com.pelvedex.xgjc.abt.LadderPopupController
import com.pelvedex.xgjc.ui.utils.SoundPlayer
import com.rnxun.wyjc.R

class TabSelectionListener(
    private val list: List<BasePageFragment<out ViewBinding>>,
    private val fragment: MainPagePageFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        SoundPlayer.playClick()
        // The sound plays even for a null tab, which then changes nothing else.
        if (tab == null) return
        // Walks list.size tabs, not tabCount; getTabAt returns null for a missing index, and the
        // safe calls skip it.
        repeat(list.size) { index ->
            val view = fragment.binding.tbLayout.getTabAt(index)
            Logger.log("tab selected", tab.position, index)
            when (tab.position) {
                index -> {
                    view?.view?.findViewById<View?>(R.id.iv_home_normal)?.visibility = View.GONE
                    view?.view?.findViewById<View?>(R.id.iv_home_selected)?.visibility = View.VISIBLE
                    view?.view?.findViewById<View?>(R.id.tv_home_normal)?.visibility = View.GONE
                    view?.view?.findViewById<View?>(R.id.tv_home_selected)?.visibility = View.VISIBLE
                    // Reached only for the selected index, so the popup is requested at most once
                    // per selection.
                    LadderPopupController.controllerFactory.instance.show(fragment.hostActivity)
                }
                else -> {
                    view?.view?.findViewById<View?>(R.id.iv_home_selected)?.visibility = View.GONE
                    view?.view?.findViewById<View?>(R.id.iv_home_normal)?.visibility = View.VISIBLE
                    view?.view?.findViewById<View?>(R.id.tv_home_selected)?.visibility = View.GONE
                    view?.view?.findViewById<View?>(R.id.tv_home_normal)?.visibility = View.VISIBLE
                }
            }
        }
        fragment.viewModelLazy.lastLvFlow.value = tab.position
        try {
            // A position past the end of list throws IndexOutOfBoundsException. The catch prints
            // it, as it does for any exception from onReload.
            list[tab.position]?.onReload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The next onTabSelected resets every tab in list, this one included, to its normal views.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
