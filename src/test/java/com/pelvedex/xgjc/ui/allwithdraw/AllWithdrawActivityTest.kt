/*
 * Tests the invite-earnings withdrawal screen. SignIn.team seeds a master with friends, open()
 * starts the activity and waits for the amount to fill, and each test taps the withdraw button and
 * checks which popup appears. One test follows a full withdrawal through the success popup, the
 * emptied balance, the daily-limit popup and the history screen. The other covers the amount-limit
 * and guest refusals.
 */
package com.pelvedex.xgjc.ui.allwithdraw

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.ui.withdraw.SignIn
import com.pelvedex.xgjc.ui.withdraw.SignIn.popupView
import com.pelvedex.xgjc.ui.withdraw.SignIn.tap
import com.pelvedex.xgjc.ui.withdrawhistory.WithdrawHistoryActivity
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllWithdrawActivityTest {
    private fun open(): AllWithdrawActivity {
        val a = Robolectric.buildActivity(AllWithdrawActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AllWithdrawActivity::class.java)).setup().get()
        // Waits until the amount text is no longer empty, so callers never compare against an
        // unloaded view; each test checks the actual value itself.
        assertTrue(AppRun.idle { a.amount() != "" })
        return a
    }

    private fun AllWithdrawActivity.amount() = findViewById<TextView>(R.id.tv_amount).text.toString()

    /** Five valid friends earn 30 yuan; the master withdraws it all, sees the success popup and a zero balance, then hits today's limit. */
    @Test
    fun inviteEarningsWithdraw() {
        AppRun.start()
        SignIn.team(5, 5)
        val a = open()
        assertTrue(AppRun.idle { a.amount() == "30.00" })
        tap(a.findViewById(R.id.tv_dowithdraw))
        val success = popupView(a, R.layout.pop_withdraw_success)
        assertEquals("30.00元已提现到微信零钱", success.findViewById<TextView>(R.id.tv_title).text.toString())
        tap(success.findViewById(R.id.withdraw_btn))
        assertTrue(AppRun.idle { a.amount() == "0.00" })
        tap(a.findViewById(R.id.tv_dowithdraw))
        popupView(a, R.layout.pop_withdraw_today_limit)

        // 提现记录 lists the invite withdrawal
        tap(a.findViewById(R.id.tv_withdraw))
        // The tap on tv_withdraw only records an intent on the activity shadow. The history
        // activity is built from that intent, so it receives the extras the app passed.
        val records = Robolectric.buildActivity(WithdrawHistoryActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.withdraw_history_recycler)
        assertTrue(AppRun.idle { list.childCount == 1 })
        assertTrue(AppRun.texts(list).contains("30.00"))
    }

    /** Refusals: below 30 yuan shows the amount limit; an anonymous guest gets the login popup. */
    @Test
    fun inviteWithdrawRefusals() {
        AppRun.start()
        // team(1, 0) leaves 1.00 in earnings, below the 30.00 named by the limit popup. The tap
        // therefore shows the limit popup instead of withdrawing.
        SignIn.team(1, 0)
        var a = open()
        assertTrue(AppRun.idle { a.amount() == "1.00" })
        tap(a.findViewById(R.id.tv_dowithdraw))
        val limit = popupView(a, R.layout.pop_withdraw_amount_limit)
        assertEquals("确认提现30.00元到微信零钱？", limit.findViewById<TextView>(R.id.tv_content).text.toString())
        // its close button closes it
        tap(limit.findViewById(R.id.close))
        assertTrue(AppRun.idle { SignIn.popup(a, R.layout.pop_withdraw_amount_limit) == null })

        // The screen is opened again only after the switch to an anonymous guest, so the new
        // activity starts under that session.
        assertTrue(SignIn.guest())
        a = open()
        tap(a.findViewById(R.id.tv_dowithdraw))
        popupView(a, R.layout.pop_withdraw_login)
    }
}
