/*
 * Tests the invite records list. SignIn.team seeds friends, the activity is built with or without
 * a tab extra, and the checks read the adapter count and row texts. One test switches tabs and
 * checks the empty state. The other drives paging by scrolling, with NetEnv pointed at an
 * unreachable address so one page request fails.
 */
package com.pelvedex.xgjc.ui.inviterecord

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.base.net.NetEnv
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.ui.withdraw.SignIn
import com.pelvedex.xgjc.ui.withdraw.SignIn.tap
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InviteRecordActivityTest {
    /** Tab 2 lists the valid friend, tab 3 the one that never withdrew, tab 1 all; a master with no friends sees the status view. */
    @Test
    fun recordsByTab() {
        AppRun.start()
        SignIn.team(2, 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), InviteRecordActivity::class.java).putExtra("tab", 2)
        val a = Robolectric.buildActivity(InviteRecordActivity::class.java, intent).setup().get()
        // Collects the texts of the rows currently laid out, so a tab's content can be checked by
        // a word in it.
        val rows = { AppRun.texts(a.findViewById<View>(R.id.recycler_view)) }
        assertTrue(AppRun.idle { a.adapter.itemCount == 1 && rows().contains("有效") })
        tap(a.findViewById(R.id.tv_item3))
        assertTrue(AppRun.idle { a.adapter.itemCount == 1 && rows().contains("未提现过") })
        tap(a.findViewById(R.id.tv_item1))
        assertTrue(AppRun.idle { a.adapter.itemCount == 2 })

        // A new WeChat user has no friends, so the same tab-2 intent shows the status view instead
        // of the list.
        SignIn.wechat("wx-alone")
        val empty = Robolectric.buildActivity(InviteRecordActivity::class.java, intent).setup().get()
        assertTrue(AppRun.idle { empty.findViewById<View>(R.id.cl_status).visibility == View.VISIBLE })
        assertEquals(View.GONE, empty.findViewById<View>(R.id.recycler_view).visibility)
    }

    /** Paging: the list's end loads the next page of 20 after the first, once, and asks again for a page that failed; a page past the end adds nothing. */
    @Test
    fun scrollEndAppendsTheNextPage() {
        val server = AppRun.start()
        SignIn.team(21, 0)
        val a = Robolectric.buildActivity(InviteRecordActivity::class.java).setup().get()
        assertTrue(AppRun.idle { a.adapter.itemCount == 20 })
        // Pointing the base URL at port 1 on localhost makes the second-page request fail.
        // Restoring server.url() and then scrolling away and back asks for that page again.
        System.setProperty(NetEnv.PROPERTY, "http://127.0.0.1:1/")
        a.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(19)
        AppRun.idle(1000)
        System.setProperty(NetEnv.PROPERTY, server.url())
        a.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        AppRun.idle(500)
        a.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(19)
        assertTrue(AppRun.idle { a.adapter.itemCount == 21 })
        a.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(20)
        AppRun.idle(2000)
        // 21 distinct names show that the retry added the last friend once and that scrolling past
        // the end added no duplicate.
        assertEquals(21, a.adapter.currentList.map { it.prenticeName }.distinct().size)
        assertEquals(21, a.adapter.itemCount)
    }
}
