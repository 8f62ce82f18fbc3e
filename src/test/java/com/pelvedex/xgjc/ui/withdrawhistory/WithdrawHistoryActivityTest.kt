/*
 * Checks the withdraw history page for a user signed in by WeChat. With no records, the status
 * view shows. After SignIn.withdrawOnce, a reopened page lists one row whose title carries the
 * paid status and the ratio, in green, with its amount.
 */
package com.pelvedex.xgjc.ui.withdrawhistory

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.ui.withdraw.SignIn
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WithdrawHistoryActivityTest {
    private fun open() = Robolectric.buildActivity(WithdrawHistoryActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WithdrawHistoryActivity::class.java)).setup().get()

    /** No records shows the empty view; today's paid withdraw shows numbered, in green, with its amount. */
    @Test
    fun historyListsTodaysRecordsNumbered() {
        AppRun.start()
        assertTrue(SignIn.wechat("wx-j46"))
        var a = open()
        // The lambda reads the var a, so after a is reassigned it checks the newly opened page.
        val status = { a.findViewById<View>(R.id.cl_status).visibility }
        assertTrue(AppRun.idle { status() == View.VISIBLE })

        SignIn.withdrawOnce()
        a = open()
        val list = a.findViewById<RecyclerView>(R.id.withdraw_history_recycler)
        // Waits for the laid-out child as well as the adapter count, because getChildAt(0) below
        // needs the row bound.
        assertTrue(AppRun.idle { list.adapter!!.itemCount == 1 && list.childCount == 1 })
        assertEquals(View.GONE, status())
        val title = list.getChildAt(0).findViewById<TextView>(R.id.tv_title)
        assertEquals("【" + a.getString(R.string.withdraw_staus_5) + "】" + a.getString(R.string.malldraw_info, "1"), title.text.toString())
        assertEquals(ContextCompat.getColor(a, R.color.color_25C101), title.currentTextColor)
        assertTrue(AppRun.texts(list).contains("0.08"))
    }
}
