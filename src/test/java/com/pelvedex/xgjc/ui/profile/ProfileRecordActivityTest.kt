package com.pelvedex.xgjc.ui.profile

import android.content.Intent
import android.view.View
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
        assertEquals(listOf(LocalDate.now().toString(), "1.00元", "5.00元", "6.00元"), AppRun.texts(list))
        assertEquals(View.GONE, a.findViewById<View>(R.id.cl_status).visibility)
    }
}
