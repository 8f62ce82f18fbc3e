/*
 * Tests the withdraw page against the app's own sign-in and repositories. Each test starts AppRun,
 * signs a user in through SignIn, may fund and level that user, then opens the page and drives it
 * by taps. open() returns only once the five withdraw options are listed, so positions and the
 * preselected option exist. Every tap goes through SignIn.tap, which clears the click guard so
 * back-to-back taps register. A fresh activity is opened after server-side changes so it loads
 * current data.
 */
package com.pelvedex.xgjc.ui.withdraw

import android.content.Intent
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.ui.main.MainPageRepository
import com.pelvedex.xgjc.ui.selfplay.DramaSelfPlayRepository
import com.pelvedex.xgjc.ui.withdraw.SignIn.popupView
import com.pelvedex.xgjc.ui.withdraw.SignIn.tap
import com.pelvedex.xgjc.ui.withdrawhistory.WithdrawHistoryActivity
import com.rnxun.wyjc.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    /**
     * scaleUp is passed as the KEY_OF_IS_SHOW_SCALE_UP extra; the scale-up test sets it and then
     * waits for the ratio-reward popup.
     */
    private fun open(scaleUp: Boolean = false): WithdrawActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WithdrawActivity::class.java).putExtra(WithdrawActivity.KEY_OF_IS_SHOW_SCALE_UP, scaleUp)
        val a = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
        assertTrue(AppRun.idle { a.mBinding.recyclerview1.adapter!!.itemCount == 5 })
        return a
    }

    private fun choose(a: WithdrawActivity, position: Int) = tap(a.mBinding.recyclerview1.findViewHolderForAdapterPosition(position)!!.itemView)

    /**
     * Gives the new-user red bag, then scores episodes 1 to 5 of drama 70001; the first test
     * relies on this for a level-two user holding 8.80元.
     */
    private fun levelTwo() = runBlocking {
        MainPageRepository().fetchInitRedBag()
        (1..5).forEach { DramaSelfPlayRepository().addScore(70001, it) }
    }

    /** A level-2 user withdraws at the preselected 3% ratio, then claims the first-withdraw reward; the record button opens the withdraw history. */
    @Test
    fun withdrawPaysSelectedRatioAndReward() {
        AppRun.start()
        assertTrue(SignIn.wechat("wx-j45"))
        levelTwo()
        val a = open()
        assertEquals("8.80元", a.mBinding.tvWithdraw.text.toString())
        assertEquals(2, a.selectedRedbag!!.id)
        tap(a.mBinding.withdrawBtn)
        val done = popupView(a, R.layout.pop_malldraw_succes)
        // The preselected 3% of 8.80元 is 0.264, which the success popup shows as 0.26.
        assertTrue(AppRun.texts(done).contains("0.26"))
        tap(done.findViewById(R.id.withdraw_btn))
        tap(popupView(a, R.layout.pop_success_reward).findViewById(R.id.invite_code_button))
        // Waits up to 15 s, since the balance must reflect both the withdraw and the
        // first-withdraw reward.
        assertTrue(AppRun.idle(15000) { a.mBinding.tvWithdraw.text.toString() == "9.53元" })
        tap(a.mBinding.btnWithdrawRecord)
        assertEquals(WithdrawHistoryActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** Scale-up: opened after the ratio rose to 3%, the page pays the ratio reward once and reloads the balance. */
    @Test
    fun scaleUpPaysRatioReward() {
        AppRun.start()
        assertTrue(SignIn.wechat("wx-scale"))
        levelTwo()
        // The scale is in hundredths of a percent (50 shows as 0.5% on the task tab), so 300 means
        // 3%.
        Preferences.setWithdrawScale(300)
        val a = open(scaleUp = true)
        tap(popupView(a, R.layout.pop_scale_up_reward).findViewById(R.id.pop_btn))
        // From the 8.80元 that levelTwo leaves, the ratio reward adds 0.50元.
        assertTrue(AppRun.idle { a.mBinding.tvWithdraw.text.toString() == "9.30元" })
    }

    /** Refusals: anonymous, then for a signed-in user level, login days, the server's message, and today's limit. */
    @Test
    fun withdrawRefusals() {
        AppRun.start()
        assertTrue(SignIn.guest())
        var a = open()
        tap(a.mBinding.withdrawBtn)
        popupView(a, R.layout.pop_withdraw_login)

        assertTrue(SignIn.wechat("wx-refuse"))
        a = open()
        // As the expected popups show, position 2 needs a higher level and position 4 more login
        // days. Position 0 passes both, but the new account has no balance.
        choose(a, 2)
        tap(a.mBinding.withdrawBtn)
        popupView(a, R.layout.pop_withdraw_level_limit)
        choose(a, 4)
        tap(a.mBinding.withdrawBtn)
        popupView(a, R.layout.pop_withdraw_logindays_limit)
        choose(a, 0)
        tap(a.mBinding.withdrawBtn)
        assertTrue(SignIn.toast("余额不足，无法提现"))

        // Each withdrawOnce funds the user and withdraws at 1%. After three such withdraws today,
        // the page refuses with the daily-limit popup.
        repeat(3) { SignIn.withdrawOnce() }
        a = open()
        tap(a.mBinding.withdrawBtn)
        popupView(a, R.layout.pop_withdraw_today_limit)
    }
}
