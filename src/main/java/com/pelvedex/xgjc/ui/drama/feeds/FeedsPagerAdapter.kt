/*
 * Supplies one ViewPager2 page per entry of DramaApiFragment.videoTypes, building each page's
 * fragment for the video type at the same index.
 */
package com.pelvedex.xgjc.ui.drama.feeds

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.pelvedex.xgjc.ui.drama.DramaApiFragment

class FeedsPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 gets a FeedsPagerFragment and every other position gets a FeedsFragment.
        return if(position==0) FeedsPagerFragment.newInstance(DramaApiFragment.videoTypes[position]) else FeedsFragment.newInstance(DramaApiFragment.videoTypes[position])
    }

    override fun getItemCount(): Int {
        return DramaApiFragment.videoTypes.size
    }

}
