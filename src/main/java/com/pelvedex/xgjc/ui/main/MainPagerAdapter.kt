/*
 * Serves a fixed list of fragments to a ViewPager2 hosted by the given fragment, one page per
 * element in list order.
 */
package com.pelvedex.xgjc.ui.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPagerAdapter(fragment: Fragment, private val fragments: List<Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size

}
