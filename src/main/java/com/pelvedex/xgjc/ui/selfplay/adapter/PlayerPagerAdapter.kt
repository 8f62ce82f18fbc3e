/*
 * Supplies one PlayerFragment per chapter to a ViewPager2 and copies the adapter's callbacks into
 * each fragment when it is created. All callbacks must be assigned before the pager first asks for
 * a fragment. Reassigning a callback later does not reach fragments that already exist.
 */
package com.pelvedex.xgjc.ui.selfplay.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvedex.xgjc.net.loader.ApiClient

class PlayerPagerAdapter(
    fragment: FragmentActivity,
     val dramas: MutableList<ApiClient.BookChapter>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = dramas.size

    override fun createFragment(position: Int): Fragment {
        // The position indexes dramas directly, so any change to the list must be matched by a
        // notify call on the adapter.
        val fragment = PlayerFragment.newInstance(dramas[position])
        // 1. 基础回调
        fragment.onNextEpisode = onComplete
        fragment.onUnlockRequest = lockCheck
        fragment.checkLockCall = this.checkLockCall
        fragment.onChapterReady = onChapterPlay
        fragment.onChapterPlaybackChanged = onChapterChecked
        // 2. 当前索引提供者
        fragment.chapterIndexProvider = currentProvider
        // 3. 进度回调
        fragment.onProgressCallback = onProgress
        // 4. 状态变化回调
        fragment.onPlaybackStateChanged = onStateChange
        return fragment
    }
    /**
     * onComplete and checkLockCall are lateinit, so createFragment throws if either is still unset
     * when it runs.
     */
    lateinit var onComplete: (Int)-> Unit
    lateinit var checkLockCall:(Int)-> Boolean
    var lockCheck: ((position: Int, callback: (Boolean) -> Unit) -> Unit)? = null
    var onChapterPlay: ((ApiClient.BookChapter, PlayerFragment) -> Unit)? = null
    var onChapterChecked:((ApiClient.BookChapter,Boolean)->Unit)? = null
    var currentProvider:((  )->Int)? = null
    var onProgress:((Long)-> Unit)? = null
    var onStateChange:((Boolean,Int,Int,Int)->Unit)? = null
}
