/*
 * Tests the SDK drama player against its server. PlayerUser.start() registers a device user,
 * passes the city check and starts the drama SDK. open() launches the player on the 40-episode
 * drama at a given index, and playing() reads which episode the container fragment shows. The
 * tests cover the unlock popup, the play record handed back on exit, and the wheel that credits
 * red bags.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.ui.main.ComeBackEvent
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DramaApiDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Starts the player the way the app does, through startAt from a plain caller activity. The
     * player is then built from the intent that call recorded on the application shadow.
     */
    private fun open(index: Int): DramaApiDetailActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        DramaApiDetailActivity.startAt(caller, PlayerUser.dramas().first { it.total == 40 }, index)
        return Robolectric.buildActivity(DramaApiDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Expects the container fragment's view to be a TextView holding the title and episode; any
     * other view yields null.
     */
    private fun playing(a: DramaApiDetailActivity) =
        (a.supportFragmentManager.findFragmentById(R.id.fl_container)?.view as? TextView)?.text?.toString()

    /** A locked episode asks for a rewarded unlock; the unlock reaches the server, so the next opening plays it from the record; back hands the play record on. */
    @Test
    fun lockedEpisodeUnlockedByRewardVideoIsKeptByServer() {
        PlayerUser.start()
        val a = open(4)
        assertTrue(AppRun.idle { PlayerUser.popup(a) != null })
        val pop = PlayerUser.popup(a)!!
        assertEquals("第4集", pop.view!!.findViewById<TextView>(R.id.title_hint_subtitle).text.toString())
        PlayerUser.click(pop, R.id.btn)
        assertTrue(AppRun.idle { playing(a) == "山海之间 第4集" })
        val d = a.dramaItem!!
        assertTrue(AppRun.idle {
            // Asks the server for the drama's unlock record through the view model. The wait
            // passes once the record lists episodes 1 to 5.
            runBlocking { a.pageViewModel.requestDeLock(d.id.toInt(), d.title, d.total, d.coverImage, d.status, null) }
                ?.deBlockingVideoInfo?.unlock == listOf(1, 2, 3, 4, 5)
        })

        val again = open(5)
        assertTrue(AppRun.idle { playing(again) == "山海之间 第5集" })
        assertNull(PlayerUser.popup(again))
        // The subscription is opened before the back click so the ComeBackEvent it posts is not
        // missed. tryReceive later drains what has arrived.
        val back = EventBus.channel.openSubscription()
        AppRun.idle(500)
        again.mBinding.icBack.performClick()
        assertTrue(again.isFinishing)
        val event = generateSequence { back.tryReceive().getOrNull() }.map { it.event }.filterIsInstance<ComeBackEvent>().first()
        // currentId 5 is the episode the second opening played, handed back as the play record.
        assertEquals(5L, event.result.currentId)
    }

    /** Cancelling the unlock prompt steps the player back one episode. */
    @Test
    fun cancelledUnlockGoesBackOneEpisode() {
        PlayerUser.start()
        val a = open(4)
        assertTrue(AppRun.idle { PlayerUser.popup(a) != null })
        PlayerUser.click(PlayerUser.popup(a)!!, R.id.close)
        assertTrue(AppRun.idle { playing(a) == "山海之间 第3集" })
        assertNull(PlayerUser.popup(a))
        assertEquals(setOf(1, 2, 3), a.unlockSet)
    }

    /** Each full wheel turn while playing credits a red bag (game/add/redBag); a tap before the third turn only tips; the third turn's popup pays after a rewarded video (ad/look/video) and starts the next round. */
    @Test
    fun wheelTurnsCreditAndThirdTurnPaysAfterVideo() {
        PlayerUser.start()
        val a = open(1)
        assertTrue(AppRun.idle { playing(a) == "山海之间 第1集" })
        PlayerUser.tap(a.mBinding.lunPanView)
        assertEquals(listOf(a.getString(R.string.video_toast)), AppRun.texts(ShadowToast.getLatestToast().view))
        assertNull(PlayerUser.popup(a))

        val start = DataManager.balance
        // Each rise of the balance marks one completed wheel turn. Two rises plus pageNumState at
        // 3 mean the third turn is done.
        assertTrue(AppRun.idle(20000) { DataManager.balance > start })
        val firstTurn = DataManager.balance
        assertTrue(AppRun.idle(20000) { DataManager.balance > firstTurn })
        assertTrue(AppRun.idle { a.pageViewModel.pageNumState.value == 3 })

        val thirdTurn = DataManager.balance
        // the header counts up to the server's balance
        val server = runBlocking { MainPageRepository().fetchCocosInit() }!!.redBag.toLong()
        // The header must reach the server's red-bag balance, formatted by MoneyFormat with the
        // yuan suffix.
        assertTrue(AppRun.idle { a.mBinding.redbagTitle.getAmountText().text.toString() == "${MoneyFormat.format(server)}元" })
        PlayerUser.tap(a.mBinding.lunPanView)
        assertTrue(AppRun.idle { PlayerUser.popup(a)?.view?.findViewById<View>(R.id.pop_btn) != null })
        PlayerUser.click(PlayerUser.popup(a)!!, R.id.pop_btn)
        // pageNumState back at 0 shows a new round has begun after the third turn paid out.
        assertTrue(AppRun.idle { DataManager.balance > thirdTurn && a.pageViewModel.pageNumState.value == 0 })
    }
}
