package com.pelvedex.xgjc.ui.selfplay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.TokenBuilder
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.network.api.UserApi
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import com.pelvedex.xgjc.ui.withdraw.WithdrawActivity
import com.rnxun.wyjc.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DramaSelfDetailActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clipLength() {
        System.clearProperty("stub.video.length")
        System.clearProperty("stub.ad.reward")
    }

    /** A device user registered and configured as the splash does; the own (source 0) dramas of the drama tab's list. */
    private fun user(clipMs: Long, wheelSpeed: Float? = null): List<VideoData> {
        System.setProperty("stub.video.length", "$clipMs")
        AppRun.start()
        var key: String? = null
        UserApi2.register().subscribe { key = it.accessKey; App.user().withAccessKey(key!!).remember() }
        assertTrue(AppRun.idle { key != null })
        var conf: VmConf? = null
        UserApi.fetchConfig().subscribe { c ->
            // a faster wheel from the server's config: the wheel ticks on the wall clock (200 ms), a turn takes 5 ticks
            wheelSpeed?.let { VmConf::class.java.getDeclaredField("turntableNormalSpeed").run { isAccessible = true; setFloat(c, it) } }
            c.remember()
            conf = c
        }
        assertTrue(AppRun.idle { conf != null })
        return runBlocking { MainPageRepository().fetchVideoData(0, 0, 0) }!!.videoData!!.filter { it.source == 0 }
    }

    /** The screen as the drama tab starts it for a drama without a record (episode 1). */
    private fun open(data: VideoData): DramaSelfDetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DramaSelfDetailActivity.start(host, data, 1)
        val intent: Intent = shadowOf(host).nextStartedActivity
        val a = Robolectric.buildActivity(DramaSelfDetailActivity::class.java, intent).setup().get()
        assertTrue(AppRun.idle { a.adapter.dramas.size == data.total })
        return a
    }

    private fun click(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(v.performClick())
    }

    /** A view of a shown popup. */
    private fun popup(id: Int): View? = ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }
        .firstNotNullOfOrNull { d -> d.findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE } }

    private fun popupTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { d -> d.window?.decorView?.let { AppRun.texts(it) } ?: emptyList() }

    /** Picker rows after tapping tvSelect: (episode, status). */
    private fun picker(a: DramaSelfDetailActivity): List<Pair<Int, Int>> {
        click(a.mBinding.tvSelect)
        AppRun.idle(2000) { a.mBinding.pickerView.normalAdapter.currentList.isNotEmpty() }
        return a.mBinding.pickerView.normalAdapter.currentList.map { it.index to it.status }
    }

    private fun pick(a: DramaSelfDetailActivity, episode: Int) {
        val rv = a.mBinding.pickerView.mBind.normalRecycle
        AppRun.idle(2000) { rv.findViewHolderForAdapterPosition(episode - 1) != null }
        click(rv.findViewHolderForAdapterPosition(episode - 1)!!.itemView)
    }

    private fun serverSob(): Long = runBlocking { MainPageRepository().fetchSobInfo() }!!.sobInfo!!.sob!!

    private fun wheelMoney(a: DramaSelfDetailActivity) = a.mBinding.lunPanView.findViewById<TextView>(R.id.tv_amount_num).text.toString()

    /** Episodes from the server; the picker marks current, playable and locked and jumps; a finished episode moves on. */
    @Test
    fun playsEpisodesPickerJumpsAndCompletionMovesOn() {
        val data = user(6000)[0]
        val a = open(data)
        assertTrue(AppRun.texts(a).contains("${data.title}·共${data.total}集"))
        val rows = picker(a)
        assertEquals(listOf(1 to 0, 2 to 1, 3 to 1, 4 to 2), rows.take(4))
        pick(a, 3)
        assertEquals(2, a.mBinding.viewPager2.currentItem)
        assertEquals(3, a.pageViewModel.currentIndex)
        // episode 3's URL plays through the player stand-in; its completion turns the page
        assertTrue(AppRun.idle(15000) { a.mBinding.viewPager2.currentItem == 3 })
    }

    /** The rewarded video unlocks the episode and the next locked one on the server; a new opening sees them unlocked. */
    @Test
    fun unlockByRewardedVideoReachesServer() {
        val data = user(1000)[1]
        val a = open(data)
        assertTrue(AppRun.idle(15000) { popupTexts().any { it.contains("第4集") } })
        click(popup(R.id.btn)!!)
        assertTrue(AppRun.idle { a.pageViewModel.unlockedIndexes.containsAll(listOf(4, 5)) })
        // episode 4 plays, its completion moves on to the unlocked 5, then to the locked 6
        assertTrue("${a.mBinding.viewPager2.currentItem}", AppRun.idle(10000) { popupTexts().any { it.contains("第6集") } })
        assertEquals(5, a.mBinding.viewPager2.currentItem)
        a.finish()

        val b = open(data)
        assertEquals(setOf(1, 2, 3, 4, 5), b.pageViewModel.unlockedIndexes)
        assertEquals(listOf(5 to 1, 6 to 2), picker(b).subList(4, 6))
    }

    /** Checks: the unlock ad closed before its reward, and cancelling, go back one episode; a locked episode picked in the picker asks for its unlock. */
    @Test
    fun cancelledUnlockGoesBackAndLockedPickAsks() {
        val a = open(user(1000)[2])
        assertTrue(AppRun.idle(15000) { popup(R.id.btn) != null })
        System.setProperty("stub.ad.reward", "false")
        click(popup(R.id.btn)!!)
        assertTrue(AppRun.idle { a.mBinding.viewPager2.currentItem == 2 && a.mBinding.viewPager2.isUserInputEnabled && popup(R.id.btn) == null })
        System.clearProperty("stub.ad.reward")
        assertTrue(AppRun.idle(15000) { popup(R.id.btn) != null })
        click(popup(R.id.close)!!)
        assertTrue(AppRun.idle { a.mBinding.viewPager2.currentItem == 2 && !a.unlockDialogShowing })

        picker(a)
        pick(a, 6)
        assertTrue(AppRun.idle { popupTexts().any { it.contains("第6集") } })
        assertEquals(setOf(1, 2, 3), a.pageViewModel.unlockedIndexes)
    }

    /** Each played episode is recorded; the withdraw rate rising with the level opens its popup and then the withdraw screen. */
    @Test
    fun recordedEpisodesRaiseRateAndOpenWithdraw() {
        val list = user(1000)
        val a = open(list[0])
        assertTrue(AppRun.idle(15000) { popup(R.id.btn) != null })
        a.finish()
        // two more episodes of another drama make five: level 2 and a higher rate
        open(list[1])
        assertTrue(AppRun.idle(15000) { popupTexts().containsAll(listOf("1.0%", "3.0%")) })
        assertEquals(2, DataManager.levelInfo!!.level)
        click(popup(R.id.withdraw_btn)!!)
        AppRun.idle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(WithdrawActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Turns 1 and 2 credit the sob balance shown on the wheel; turn 3 opens the award popup: the small award is credited and starts a new round, the rewarded video is credited. */
    @Test
    fun wheelTurnsCreditSobAndSmallAward() {
        val a = open(user(600_000, 90f)[3])
        assertTrue(AppRun.idle(10000) { a.pageViewModel.countState.value == 1 })
        assertTrue(wheelMoney(a), AppRun.idle { serverSob() > 0 && wheelMoney(a) == "${MoneyFormat.format(serverSob())}元" })
        assertTrue("${a.pageViewModel.countState.value}", AppRun.idle(15000) { popup(R.id.tv_money_small_want) != null })
        assertEquals(3, a.pageViewModel.countState.value)
        val before = serverSob()
        assertEquals("仅差${MoneyFormat.format(300000 - before)}元即可提现30元！", (popup(R.id.tv_money_hint) as TextView).text.toString())
        click(popup(R.id.tv_money_small_want)!!)
        assertTrue("${serverSob()} ${a.pageViewModel.countState.value}", AppRun.idle { serverSob() > before && a.pageViewModel.countState.value == 0 })
        assertTrue(AppRun.idle(10000) { a.pageViewModel.countState.value == 1 })
        // at the next turn 3 the rewarded video is credited through ad/look/video
        assertTrue(AppRun.idle(15000) { popup(R.id.iv_ic_look_video) != null })
        DataManager.setBalance(0)
        click(popup(R.id.iv_ic_look_video)!!)
        assertTrue(AppRun.idle { DataManager.balance >= 2000 })
    }

    /** Checks: the sob withdraw refuses a balance under the first product, and shows the server's refusal. */
    @Test
    fun sobWithdrawChecksBalanceAndShowsRefusal() {
        val list = user(600_000)
        val a = open(list[0])
        click(a.mBinding.lunPanView)
        assertTrue(AppRun.idle { popup(R.id.iv_ic_withdraw_all) != null })
        click(popup(R.id.iv_ic_withdraw_all)!!)
        assertTrue(AppRun.idle { ShadowToast.getTextOfLatestToast() == "当前余额不足" })

        // level 3 (15 episodes) and a balance over the product, through the app's own calls
        runBlocking {
            for (ep in 1..15) DramaSelfPlayRepository().addScore(list[2].videoId.toInt(), ep)
            while (MainPageRepository().addSmallSobInfo(49999, TokenBuilder.encryptUserToken())!!.sobInfo!!.total < 300000) Unit
        }
        click(a.mBinding.lunPanView)
        assertTrue(AppRun.idle { popup(R.id.iv_ic_withdraw_all) != null })
        click(popup(R.id.iv_ic_withdraw_all)!!)
        assertTrue(AppRun.idle { popup(R.id.btn_duihuan) != null })
        click(popup(R.id.btn_duihuan)!!)
        assertTrue(ShadowToast.getTextOfLatestToast(), AppRun.idle { ShadowToast.getTextOfLatestToast() == "请先登录微信" })
    }
}
