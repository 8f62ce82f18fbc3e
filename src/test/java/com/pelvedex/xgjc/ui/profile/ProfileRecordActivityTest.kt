/*
 * Robolectric tests of ProfileRecordActivity's contribution list against the AppRun server. One
 * builds a team with SignIn.team and checks today's row. The other signs in 21 friends, each bound
 * to the master under a different "stub.server.days" value, then pages the list. It breaks paging
 * by pointing NetEnv.PROPERTY at an unreachable port, then restores server.url(), so a later
 * scroll to the end asks again.
 */
package com.pelvedex.xgjc.ui.profile

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.base.net.NetEnv
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.network.api.MasterApi
import com.pelvedex.xgjc.ui.withdraw.SignIn
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ProfileRecordActivityTest {
    /** Today's contribution row shows the bind and valid-friend earnings and their total. */
    @Test
    fun contributionRecordsShowToday() {
        AppRun.start()
        SignIn.team(1, 1)
        val a = Robolectric.buildActivity(ProfileRecordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ProfileRecordActivity::class.java)).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppRun.idle { list.childCount == 1 })
        // Cells in order: date, then the two earnings, then their total (1.00 + 5.00 = 6.00).
        assertEquals(listOf(LocalDate.now().toString(), "1.00元", "5.00元", "6.00元"), AppRun.texts(list))
        assertEquals(View.GONE, a.findViewById<View>(R.id.cl_status).visibility)
    }

    /** Paging: 21 days of earnings give a first page of 20; at the list's end a next page that failed is asked for again. */
    @Test
    fun failedNextPageLoadsAgain() {
        val server = AppRun.start()
        SignIn.wechat("wx-master")
        val id = App.userId()
        // The finally keeps the days property from leaking into later tests even when a bind
        // fails.
        try {
            for (day in 0..20) {
                System.setProperty("stub.server.days", "$day")
                SignIn.wechat("wx-friend$day")
                var bound = false
                MasterApi.bindMaster(id).subscribe { bound = it.success }
                assertTrue(AppRun.idle { bound })
            }
        } finally {
            System.clearProperty("stub.server.days")
        }
        // Signs back in as the master, whose records the screen lists.
        SignIn.wechat("wx-master")
        val a = Robolectric.buildActivity(ProfileRecordActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppRun.idle { a.adapter.itemCount == 20 })
        // Port 1 on localhost refuses connections, so the next-page request fails.
        System.setProperty(NetEnv.PROPERTY, "http://127.0.0.1:1/")
        list.scrollToPosition(19)
        AppRun.idle(1000)
        System.setProperty(NetEnv.PROPERTY, server.url())
        // Scrolling away and back to row 19 retriggers the end-of-list load, now on the real
        // server, bringing the count to 21.
        list.scrollToPosition(0)
        AppRun.idle(500)
        list.scrollToPosition(19)
        assertTrue(AppRun.idle { a.adapter.itemCount == 21 })
    }
}
