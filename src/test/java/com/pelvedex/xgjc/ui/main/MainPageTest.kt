package com.pelvedex.xgjc.ui.main

import android.os.Bundle
import android.view.View
import com.android.base.controller.ControllerProvider
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.abt.LadderPopupController
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.ui.selfplay.DramaSelfDetailActivity
import com.pelvedex.xgjc.ui.utils.ConfigRandomUtils
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.utils.UserGuide
import com.rnxun.wyjc.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainPageTest {
    /** Four tabs, a tab moves the pager (the box hides on the video tab), user info, cocos init, game and common config loaded, double back exits. */
    @After
    fun end() = MainRun.close()

    @Test
    fun mainShellLoadsAndSwitchesTabs() {
        MainRun.user()
        val a = MainRun.main()
        val p = MainRun.page(a)
        assertTrue(AppRun.texts(p.binding.tbLayout).containsAll(listOf("剧场", "视频", "任务", "我的")))
        assertEquals(4, p.binding.tbLayout.tabCount)
        p.binding.tbLayout.getTabAt(2)!!.select()
        AppRun.idle(500)
        assertEquals(2, p.binding.viewPager2.currentItem)
        assertEquals(2, p.viewModelLazy.lastLvFlow.value)
        assertEquals(View.VISIBLE, p.binding.lottieBaoxiang.visibility)
        p.binding.tbLayout.getTabAt(1)!!.select()
        AppRun.idle(500)
        assertEquals(View.GONE, p.binding.lottieBaoxiang.visibility)
        // 视频 again after the other tabs: its page was let go, and its player fragment is restored
        for (tab in listOf(2, 3, 0, 1)) {
            p.binding.tbLayout.getTabAt(tab)!!.select()
            AppRun.idle(500)
        }
        assertEquals(1, p.binding.viewPager2.currentItem)
        assertTrue(AppRun.idle { p.viewModelLazy.userFlow.value != null })
        assertFalse(p.viewModelLazy.userFlow.value!!.isRestricted)
        assertNotNull(p.viewModelLazy.initStateFlow.value!!.levelInfo)
        assertEquals(0, p.viewModelLazy.countFlow.value)
        assertNotNull(ConfigRandomUtils.getConfigs())
        assertEquals(20, VmConf.getShared().boxDayLimit)

        a.onBackPressed()
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    /** Welcome popup, the bag from the server in the award popup and balance, then the hot drama opens the own player at episode 1. */
    @Test
    fun newUserBagThenHotDrama() {
        MainRun.user(newUser = true)
        MainRun.main()
        MainRun.click(MainRun.dialog()!!.findViewById(R.id.pop_btn))
        assertTrue(AppRun.idle { MainRun.dialog()?.findViewById<View>(R.id.tv_money) != null })
        assertEquals("8元", AppRun.texts(MainRun.dialog()!!).first { it.endsWith("元") })
        assertEquals(88000L, DataManager.balance)
        MainRun.click(MainRun.dialog()!!.findViewById(R.id.pop_btn))
        assertTrue(AppRun.idle { MainRun.dialog()?.findViewById<View>(R.id.guide_hand) != null })
        MainRun.click(MainRun.dialog()!!.findViewById(R.id.pop_btn))
        val i = MainRun.started()!!
        assertEquals(DramaSelfDetailActivity::class.java.name, i.component!!.className)
        assertEquals(70001L, (i.getSerializableExtra("key_drama") as VideoData).videoId)
        assertEquals(1, i.getIntExtra("key_index", 0))
        assertFalse(UserGuide.load().isHot())
    }

    /** A bag already taken answers no red bag: no award popup, the guide goes on. */
    @Test
    fun takenBagShowsNoAward() {
        MainRun.user(newUser = true)
        runBlocking { MainPageRepository().fetchInitRedBag() }
        MainRun.main()
        val welcome = MainRun.dialog()!!
        MainRun.click(welcome.findViewById(R.id.pop_btn))
        AppRun.idle(2500)
        assertTrue(MainRun.dialog() == null || MainRun.dialog() === welcome)
        assertTrue(UserGuide.load().isHot())
    }

    /** Box, rewarded ad, server credit in the award popup, balance counts up, countdown toast, daily count. */
    @Test
    fun boxRewardCreditsAndCountsDown() {
        MainRun.user()
        val a = MainRun.main()
        val p = MainRun.page(a)
        assertTrue(AppRun.idle { p.binding.tvDownTime.text.toString() == "立即领取" })
        MainRun.click(p.binding.lottieBaoxiang)
        MainRun.click(MainRun.dialog()!!.findViewById(R.id.pop_btn))
        assertTrue(AppRun.idle(8000) { MainRun.dialog()?.findViewById<View>(R.id.tv_money) != null && p.viewModelLazy.countFlow.value == 60 })
        assertEquals(1, p.viewModelLazy.initStateFlow.value!!.dailyOpenBoxTimes)
        MainRun.click(MainRun.dialog()!!.findViewById(R.id.pop_btn))
        assertTrue(AppRun.idle(8000) { DataManager.balance > 0 })
        val credited = runBlocking { MainPageRepository().fetchCocosInit() }!!
        assertTrue(AppRun.idle(8000) { DataManager.balance == credited.redBag.toLong() })
        assertEquals(1, credited.dailyOpenBoxTimes)

        MainRun.click(p.binding.lottieBaoxiang)
        val left = ShadowToast.getTextOfLatestToast().removeSuffix("秒后可领取奖励").toInt()
        assertTrue(left in 1..59)
    }

    /** The box that reaches the daily limit is the last: the box hides. */
    @Test
    fun boxDailyLimitHidesBox() {
        MainRun.user()
        runBlocking { repeat(19) { MainPageRepository().adLvVideo(0, 0, false, 1, 0) } }
        val p = MainRun.page(MainRun.main())
        assertTrue(AppRun.idle { p.binding.tvDownTime.text.toString() == "立即领取" })
        MainRun.click(p.binding.lottieBaoxiang)
        MainRun.click(MainRun.dialog()!!.findViewById(R.id.pop_btn))
        assertTrue(AppRun.idle(8000) { p.viewModelLazy.countFlow.value == -1 })
        assertEquals(20, p.viewModelLazy.initStateFlow.value!!.dailyOpenBoxTimes)
        assertTrue(AppRun.idle { p.binding.lottieBaoxiang.visibility == View.GONE })
    }

    /** Tab switches count toward the ladder's target (3 or 4 in the first days); the target one asks for an interstitial (unfilled here: "视频溜走了~") and the count starts again. */
    @Test
    fun ladderInterstitialOnTheTargetSwitch() {
        // the controller a new process makes, made as in the first session when the consent closes: before app/common stores the config
        val made = LadderPopupController::class.java.getDeclaredConstructor().apply { isAccessible = true }
        LadderPopupController.controllerFactory = object : ControllerProvider<LadderPopupController>() {
            override fun create(bundle: Bundle?) = made.newInstance()
        }
        LadderPopupController.controllerFactory.instance
        MainRun.user()
        val tabs = MainRun.page(MainRun.main()).binding.tbLayout
        var switches = 0
        fun switchesToAd(): Int {
            ShadowToast.reset()
            for (n in 1..4) {
                tabs.getTabAt(2 + ++switches % 2)!!.select()
                AppRun.idle(300)
                if (ShadowToast.showedToast("视频溜走了~")) return n
            }
            return 0
        }
        System.setProperty("stub.ad.insert", "fail")
        try {
            assertTrue(switchesToAd() > 0)
            assertTrue(switchesToAd() in 3..4)
            assertTrue(switchesToAd() in 3..4)
        } finally {
            System.clearProperty("stub.ad.insert")
        }
    }
}
