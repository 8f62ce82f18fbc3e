package com.pelvedex.xgjc.ui.task

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.ui.MainPageActivity
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.selfplay.DramaSelfPlayRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.video.lottery.VideoTimeTracker
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity
import com.rnxun.wyjc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking

/** The task tab as the main page hosts it, for a device user registered the way the start-up registers one. */
@RunWith(RobolectricTestRunner::class)
class TaskTabTest {
    private lateinit var shown: ActivityController<MainPageActivity>
    private val act get() = shown.get()
    private val tab get() = all(act.supportFragmentManager.fragments).filterIsInstance<TaskFragmentNew>().first()

    private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @Before
    fun openTaskTab() {
        // App statics outlive a test in the sandbox while the clock restarts: a fresh day's watch time, as in a new process.
        VideoTimeTracker.watchTotalTime = 0
        AppRun.start()
        var key: String? = null
        UserApi2.register().subscribe { key = it.accessKey; App.user().withAccessKey(key!!).remember() }
        assertTrue(AppRun.idle { key != null })
        Preferences.setWithdrawScale(50)
        shown = Robolectric.buildActivity(MainPageActivity::class.java).setup()
        showTab()
    }

    @After
    fun tearDown() {
        // The main screen ends, so it stops hearing the app's event channel in later tests.
        shown.pause().stop().destroy()
        AppRun.clearClickGuard()
        System.clearProperty("stub.server.days")
        System.clearProperty("stub.ad.reward")
    }

    /** Selects the task tab (leaving it first when it is shown) and waits for its lists to be fetched afresh. */
    private fun showTab() {
        val tabs = act.findViewById<TabLayout>(R.id.tb_layout)
        val seen = all(act.supportFragmentManager.fragments).filterIsInstance<TaskFragmentNew>().firstOrNull()?.taskViewModel?.wvConfigFlow?.value
        if (tabs.selectedTabPosition == 2) tabs.getTabAt(3)!!.select()
        AppRun.idle(300)
        tabs.getTabAt(2)!!.select()
        assertTrue(AppRun.idle {
            val f = all(act.supportFragmentManager.fragments).filterIsInstance<TaskFragmentNew>().firstOrNull()
            f != null && f.isResumed && f.taskViewModel.wvConfigFlow.value.let { it != null && it !== seen } && texts().contains("今日提现一次")
        })
        AppRun.idle(300)
    }

    private fun texts() = AppRun.texts(tab.requireView())

    private fun click(v: View) {
        AppRun.idle(500)
        v.performClick()
    }

    private fun rows(id: Int) = tab.requireView().findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun taskRow(title: String) = rows(R.id.rv_task).first { AppRun.texts(it).contains(title) }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun awaitDialog(id: Int): View {
        assertTrue(AppRun.idle { dialog()?.findViewById<View>(id) != null })
        return dialog()!!.findViewById(id)
    }

    private fun awaitToast(text: String) = assertTrue(AppRun.idle { ShadowToast.getTextOfLatestToast() == text })

    /** Sign summary, daily tasks, watch-time rows, level card; a higher withdraw rate shows the rate-up popup that opens withdraw. */
    @Test
    fun loadsSignTasksWatchRowsAndRateUp() {
        val t = texts()
        listOf("当前看剧等级1级", "已连续签到0天", "今日签到可领0.30红包", "每日登录", "今日观看3集短剧", "今日解锁2集短剧", "今日领取3次宝箱", "今日提现一次", "5分钟", "待达成")
            .forEach { assertTrue("$it in $t", t.contains(it)) }
        assertTrue(AppRun.texts(taskRow("今日观看3集短剧")).containsAll(listOf("(0/3)", "去完成")))

        assertEquals("0.5%", (awaitDialog(R.id.tv_scale1) as android.widget.TextView).text.toString())
        assertEquals("1.0%", dialog()!!.findViewById<android.widget.TextView>(R.id.tv_scale2).text.toString())
        click(dialog()!!.findViewById(R.id.withdraw_btn))
        val next = shadowOf(act).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, next.component!!.className)
        assertTrue(next.extras!!.values().contains(true))
        assertEquals(100, Preferences.getWithdrawScale())
    }

    private fun android.os.Bundle.values() = keySet().map { get(it) }

    /** The seven-day list, signing today, the same day again refused, then a day a day up to day 7, which offers the ad first. */
    @Test
    fun signsOnceADayUpToTheSeventhWithAd() {
        while (VideoTimeTracker.getCurrentWatchTotalTime() < 300) VideoTimeTracker.recordWatchTime()
        dialog()?.dismiss()
        click(tab.requireView().findViewById(R.id.tv_sign_list))
        val btn = awaitDialog(R.id.tv_sign_btn) as android.widget.TextView
        assertTrue(AppRun.texts(dialog()!!.window!!.decorView).containsAll(listOf("第1天", "第7天", "瓜分5000元", "立刻领取")))
        click(btn)
        assertTrue(AppRun.idle { DataManager.balance == 3000L })

        showTab()
        assertTrue(texts().contains("已连续签到1天"))
        click(tab.requireView().findViewById(R.id.tv_sign_list))
        val again = awaitDialog(R.id.tv_sign_btn) as android.widget.TextView
        assertEquals("已领取", again.text.toString())
        assertFalse(again.isEnabled)
        // A list opened before today's sign-in still offers it: the server refuses the second one.
        click(again)
        awaitToast("今日已签到")
        assertTrue(AppRun.idle { DataManager.balance == 3000L })

        var total = 3000L
        for (day in 2..7) {
            System.setProperty("stub.server.days", "${day - 1}")
            showTab()
            assertTrue(texts().contains("已连续签到${day - 1}天"))
            if (day == 2) {
                // before today's sign-in the list applies today's rule: 60 s on day 2, 600 s on day 7
                VideoTimeTracker.watchTotalTime = 12
                click(tab.requireView().findViewById(R.id.tv_sign_list))
                assertFalse(awaitDialog(R.id.tv_sign_btn).isEnabled)
                dialog()!!.dismiss()
                VideoTimeTracker.watchTotalTime = 600
            }
            click(tab.requireView().findViewById(R.id.tv_sign_list))
            click(awaitDialog(R.id.tv_sign_btn))
            total += longArrayOf(5000, 8000, 10000, 15000, 20000, 50000)[day - 2]
            if (day == 7) click(awaitDialog(R.id.tv_do_sign_btn))
            assertTrue("day $day", AppRun.idle { DataManager.balance == total })
        }
        showTab()
        assertTrue(texts().contains("已连续签到7天"))
    }

    /** Reached tasks claimed directly (login; unlock once two episodes are unlocked), unreached ones send to the drama tab. */
    @Test
    fun claimsDailyTasks() {
        dialog()?.dismiss()
        assertTrue(AppRun.texts(taskRow("每日登录")).contains("1元"))
        click(taskRow("每日登录"))
        assertTrue(AppRun.texts(awaitDialog(R.id.tv_do_want_small).rootView).containsAll(listOf("每日福利", "+1元", "只领取1.00元")))
        click(awaitDialog(R.id.tv_do_want_small))
        assertTrue(AppRun.idle { AppRun.texts(taskRow("每日登录")).contains("已完成") })
        // the balance rises by the 1.00元 that "只领取" offered
        assertTrue(AppRun.idle { DataManager.balance == 10000L })

        click(taskRow("今日观看3集短剧"))
        assertEquals(0, tab.mainViewModel.lastLvFlow.value)
        showTab()
        tab.mainViewModel.lastLvFlow.value = 2
        click(taskRow("今日解锁2集短剧"))
        assertEquals(0, tab.mainViewModel.lastLvFlow.value)
        assertEquals(listOf(0, 0), tab.adapter!!.currentList.filter { it.type == 2 || it.type == 3 }.map { it.status })

        // Two episodes unlocked in the own player (the unlock call it makes): the unlock task is reached and claimed.
        assertTrue(runBlocking { DramaSelfPlayRepository().deLockVideo("70001", "t", 24, "", 0, listOf(4, 5)) } != null)
        showTab()
        assertTrue(AppRun.idle { AppRun.texts(taskRow("今日解锁2集短剧")).containsAll(listOf("(2/2)", "立即领取")) })
        click(taskRow("今日解锁2集短剧"))
        // the other tabs shown on the way may have paid too: the server's balance before the claim
        val before = runBlocking { MainPageRepository().fetchCocosInit() }!!.redBag.toLong()
        click(awaitDialog(R.id.tv_do_want_small))
        assertTrue(AppRun.idle { AppRun.texts(taskRow("今日解锁2集短剧")).contains("已完成") })
        assertTrue(AppRun.idle { DataManager.balance == before + 10000 })
    }

    /** With the ad: closed without a reward completes nothing; rewarded, the task completes. */
    @Test
    fun claimsTaskAfterAd() {
        dialog()?.dismiss()
        System.setProperty("stub.ad.reward", "false")
        click(taskRow("每日登录"))
        click(awaitDialog(R.id.tv_do_sign_btn))
        awaitToast("正在加载视频…")
        AppRun.idle(1500)
        assertTrue(AppRun.texts(taskRow("每日登录")).contains("立即领取"))

        System.clearProperty("stub.ad.reward")
        click(taskRow("每日登录"))
        click(awaitDialog(R.id.tv_do_sign_btn))
        assertTrue(AppRun.idle { AppRun.texts(taskRow("每日登录")).contains("已完成") })
    }

    /** A watch-time packet before its time, claimed once reached, then "already claimed". */
    @Test
    fun claimsWatchTimePacket() {
        dialog()?.dismiss()
        assertEquals(listOf("1元", "2元", "5元"), rows(R.id.rv_watch_video_list).map { it.findViewById<android.widget.TextView>(R.id.tv_wv_hb_txt_1).text.toString() })
        repeat(45) { VideoTimeTracker.recordWatchTime() }
        click(rows(R.id.rv_watch_video_list)[0].findViewById(R.id.tv_wv_hb_get_btn))
        awaitToast("再看4分15秒后可领取~")

        repeat(255) { VideoTimeTracker.recordWatchTime() }
        // The label was bound before the time was reached; the tap reads the watch time again.
        click(rows(R.id.rv_watch_video_list)[0].findViewById(R.id.tv_wv_hb_get_btn))
        assertTrue(AppRun.idle { rows(R.id.rv_watch_video_list)[0].findViewById<android.widget.TextView>(R.id.tv_wv_hb_get_btn).text == "已领取" })
        assertEquals("待达成", rows(R.id.rv_watch_video_list)[1].findViewById<android.widget.TextView>(R.id.tv_wv_hb_get_btn).text.toString())
        click(rows(R.id.rv_watch_video_list)[0].findViewById(R.id.tv_wv_hb_get_btn))
        awaitToast("已领取")
    }
}
