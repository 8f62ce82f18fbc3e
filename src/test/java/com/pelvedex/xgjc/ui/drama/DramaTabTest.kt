/*
 * Tests the drama tab of the main screen through MainRun. Each test signs a user in, builds the
 * main activity, and drives the feeds, history strip and guess-like popup through their
 * RecyclerViews and dialogs. Feed contents are read from the FeedsPagerFragment's view model.
 * Private state is changed by reflection, namely DataManager's allVideos map and DPSdk's
 * initSuccess flag, to reach the branches where the drama SDK has no dramas or is not ready.
 * MainRun.close() runs after each test.
 */
package com.pelvedex.xgjc.ui.drama

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.core.channel.ChannelBus
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.ui.dramahistory.DramaHistoryActivity
import com.pelvedex.xgjc.ui.dramaplayer.DramaApiDetailActivity
import com.pelvedex.xgjc.ui.drama.feeds.FeedsFragment
import com.pelvedex.xgjc.ui.drama.feeds.FeedsPagerFragment
import com.pelvedex.xgjc.ui.main.MainRun
import com.pelvedex.xgjc.ui.selfplay.DramaSelfDetailActivity
import com.pelvedex.xgjc.ui.video.lottery.VideoTimeTracker
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DramaTabTest {
    private fun feed(a: androidx.fragment.app.FragmentActivity) = a.supportFragmentManager.fragments.filterIsInstance<FeedsPagerFragment>().first()

    /** Server categories, the home feed (ad cell after the sixth drama, paging to the end, only own dramas until the drama SDK knows its own, refreshed when it does), a category feed, the balance and level header. */
    @After
    fun end() = MainRun.close()

    @Test
    fun homeAndCategoryFeeds() {
        MainRun.user()
        val a = MainRun.main()
        val d = MainRun.drama(a)
        assertEquals(listOf("推荐", "都市", "古装", "甜宠"), (0 until d.binding.tabHost.tabCount).map { AppRun.texts(d.binding.tabHost.getTabAt(it)!!.customView!!).first() })
        val f = feed(a)
        assertTrue(AppRun.idle { f.viewModel.items.size == 8 })
        // The types read as six drama cells (1), then one ad cell (4), then a seventh drama, so
        // the ad counts toward the eight items.
        assertEquals(listOf(1, 1, 1, 1, 1, 1, 4, 1), f.viewModel.items.map { it.type })
        f.mBinding.recyclerView.scrollToPosition(7)
        assertTrue(AppRun.idle { f.viewModel.endReached })
        (DataManager::class.java.getDeclaredField("allVideos").apply { isAccessible = true }.get(DataManager) as MutableMap<*, *>).clear()
        // Clearing DataManager's private allVideos map by reflection drops the SDK dramas. This
        // refresh then yields only the four own dramas, each with source 0.
        f.viewModel.refresh()
        assertTrue(AppRun.idle { f.viewModel.items.size == 4 })
        assertEquals(listOf(0, 0, 0, 0), f.viewModel.items.map { it.info!!.drama!!.source })
        // Starting the ad SDK lets the feed pick up the SDK dramas again. The feed returns to
        // eight items without a second refresh() call from the test.
        AdSdkManager.initSdk()
        assertTrue(AppRun.idle { f.viewModel.items.size == 8 })

        d.binding.tabHost.getTabAt(1)!!.select()
        val c = a.supportFragmentManager.fragments.filterIsInstance<FeedsFragment>().first { it.type.type == 1 }
        assertTrue(AppRun.idle { c.viewModel.items.size == 3 })
        assertEquals(1, d.binding.viewPager.currentItem)
        // Only the prefix is checked: the raw balance 88000 followed by the approximation sign.
        // The converted amount after it is free to change.
        assertTrue(d.binding.tvMoney.text.toString().startsWith("88000≈"))
        assertTrue(d.binding.tvUserLevelUpgrades.text.toString().startsWith("再看"))
    }

    /** Own drama to the own player at its recorded episode, outside drama to the SDK player, "sdk not ready" toast. */
    @Test
    fun openDramaRoutesBySource() {
        // Records own drama 70001 as watched to episode 2, so the own player must open at index 2.
        MainRun.user(false, 70001 to 2)
        val a = MainRun.main()
        val f = feed(a)
        assertTrue(AppRun.idle { f.viewModel.items.size == 8 })
        val rv = f.mBinding.recyclerView
        MainRun.clickRow(rv, 0)
        val own = MainRun.started()!!
        assertEquals(DramaSelfDetailActivity::class.java.name, own.component!!.className)
        assertEquals(70001L, (own.getSerializableExtra("key_drama") as VideoData).videoId)
        assertEquals(2, own.getIntExtra("key_index", 0))

        MainRun.clickRow(rv, 4)
        // started() is polled because the SDK player's intent can arrive later. The assertions run
        // on the first intent found.
        assertTrue(AppRun.idle { MainRun.started()?.also { i ->
            assertEquals(DramaApiDetailActivity::class.java.name, i.component!!.className)
            assertEquals(80001L, (i.getSerializableExtra("key_drama") as DPDrama).id)
        } != null })

        // initSuccess is a private static flag on DPSdk. Setting it to false sends row 5 down the
        // not-initialized branch. The finally block restores it so later steps see a ready SDK.
        val ready = DPSdk::class.java.getDeclaredField("initSuccess").apply { isAccessible = true }
        ready.setBoolean(null, false)
        try {
            MainRun.clickRow(rv, 5)
            assertEquals("sdk还未初始化", ShadowToast.getTextOfLatestToast())
            assertNull(MainRun.started())
        } finally {
            ready.setBoolean(null, true)
        }
    }

    /** The strip (newest first), "more" to the full page grouped under today, a row opens the drama, the recommend bar. */
    @Test
    fun watchHistoryStripAndPage() {
        // Two dramas are watched: own 70002 at episode 3 and SDK 80002 at episode 2. With the
        // newest first, strip row 1 is 70002.
        MainRun.user(false, 70002 to 3, 80002 to 2)
        val a = MainRun.main()
        val d = MainRun.drama(a)
        val strip = d.binding.dramaHistory
        assertEquals(View.VISIBLE, strip.visibility)
        val list = strip.findViewById<RecyclerView>(R.id.recentRecyclerView)
        AppRun.idle(500)
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(AppRun.idle { d.binding.historyRecommand.visibility == View.VISIBLE })

        MainRun.clickRow(list, 1)
        val own = MainRun.started()!!
        assertEquals(70002L, (own.getSerializableExtra("key_drama") as VideoData).videoId)
        assertEquals(3, own.getIntExtra("key_index", 0))

        // a drama first opened now joins the history and plays again from the history page
        val f = feed(a)
        assertTrue(AppRun.idle { f.viewModel.items.isNotEmpty() })
        MainRun.clickRow(f.mBinding.recyclerView, 0)
        // Opening and finishing the own player for feed row 0 adds that drama to the history
        // before the history page is opened.
        MainRun.open(DramaSelfDetailActivity::class.java, MainRun.started()!!).finish()
        MainRun.click(strip.findViewById(R.id.tv_more))
        val page = MainRun.open(DramaHistoryActivity::class.java, MainRun.started()!!)
        AppRun.idle(500)
        assertEquals(listOf("今天"), AppRun.texts(page).filter { it == "今天" || it == "更早" })
        val rows = page.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(4, rows.adapter!!.itemCount)
        MainRun.clickRow(rows, 1)
        val again = MainRun.open(DramaSelfDetailActivity::class.java, MainRun.started()!!)
        assertTrue(AppRun.idle { again.adapter.dramas.size == again.compilation.total })
        MainRun.clickRow(rows, 2)
        // the outside drama reopens at the episode last watched
        val at = MainRun.started()?.takeIf { it.component?.className == DramaApiDetailActivity::class.java.name }
        assertEquals(2, at?.getIntExtra("key_index", 0))
        MainRun.click(page.findViewById(R.id.iv_withdraw_back))
        assertTrue(page.isFinishing)
    }

    /** Leaving the own player offers unwatched dramas from the category feeds; an own pick opens episode 1; past five a day none comes. */
    @Test
    fun guessLikeAfterLeavingPlayer() {
        MainRun.user(false, 70001 to 1)
        val a = MainRun.main()
        // Raises the daily guess-like count to four, so the popup shown after leaving the player
        // is the fifth.
        while (VideoTimeTracker.getCurrentGuessLikeCount() < 4) VideoTimeTracker.recordGuessLike()
        val f = feed(a)
        assertTrue(AppRun.idle { f.viewModel.items.size == 8 })
        MainRun.clickRow(f.mBinding.recyclerView, 0)
        MainRun.open(DramaSelfDetailActivity::class.java, MainRun.started()!!).onBackPressed()
        assertTrue(AppRun.idle { MainRun.dialog()?.findViewById<View>(R.id.pop_watch_btn) != null })
        assertEquals(5, VideoTimeTracker.getCurrentGuessLikeCount())
        val own = listOf("长街灯火", "青衫剑客", "晴天的约定")
        val pop = MainRun.dialog()!!
        val picks = listOf(R.id.pop_drama_title to R.id.pop_watch_btn, R.id.pop_drama_title1 to R.id.pop_watch_btn1)
            .map { AppRun.texts(pop.findViewById<View>(it.first)).first() to pop.findViewById<View>(it.second) }
        // The popup can also offer SDK dramas. The first own title is preferred; if there is none,
        // the first pick is clicked and no started activity is expected.
        val pick = picks.firstOrNull { it.first in own } ?: picks[0]
        MainRun.click(pick.second)
        val i = MainRun.started()
        if (pick.first in own) {
            assertEquals(pick.first, (i!!.getSerializableExtra("key_drama") as VideoData).title)
            assertEquals(1, i.getIntExtra("key_index", 0))
        } else assertNull(i)

        AppRun.idle(500)
        // Posting the event directly asks for another popup. With the count already at five, none
        // appears and the count stays at five.
        ChannelBus.post("EVENT_SHOW_GUESS_LIKE")
        AppRun.idle(2000)
        assertEquals(5, VideoTimeTracker.getCurrentGuessLikeCount())
        assertNull(MainRun.dialog()?.findViewById<View>(R.id.pop_watch_btn))
        assertTrue(a.supportFragmentManager.fragments.isNotEmpty())
    }
}
