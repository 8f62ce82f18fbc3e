/*
 * Robolectric test of drama search, reached the way a user reaches it. MainRun.user registers a
 * user with one recorded episode, and MainRun.main builds the main screen. A click on the drama
 * tab's search icon starts a screen, and the intent it leaves behind is opened as
 * DramaSearchActivity. The test checks blank text, a match, opening a result and no match.
 * MainRun.close after each test ends the main screen.
 */
package com.pelvedex.xgjc.ui.search

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.ui.main.MainRun
import com.pelvedex.xgjc.ui.selfplay.DramaSelfDetailActivity
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DramaSearchTest {
    /** The main screen caches the catalogue in Room; search offers three of it, finds by title, opens a result; empty text and no match. */
    @After
    fun end() = MainRun.close()

    @Test
    fun searchTheCachedCatalogue() {
        // Records episode 4 of video 70003, which the opened result must carry on as its index.
        MainRun.user(false, 70003 to 4)
        val d = MainRun.drama(MainRun.main())
        MainRun.click(d.binding.ivSearch)
        // Opens exactly the intent the search click started, so any extras it carries reach the
        // screen.
        val s = MainRun.open(DramaSearchActivity::class.java, MainRun.started()!!)
        val hot = s.findViewById<RecyclerView>(R.id.recycler_hot)
        assertTrue(AppRun.idle { hot.adapter!!.itemCount == 3 })

        val query = s.findViewById<EditText>(R.id.edit_query)
        // Spaces only count as empty text.
        query.setText("  ")
        MainRun.click(s.findViewById(R.id.tv_search))
        assertEquals("请输入短剧名称", ShadowToast.getTextOfLatestToast())

        query.setText("剑客")
        MainRun.click(s.findViewById(R.id.tv_search))
        val results = s.findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(AppRun.idle { results.adapter!!.itemCount == 1 })
        assertEquals(View.GONE, s.findViewById<View>(R.id.iv_no_data).visibility)
        // clickRow binds a fresh holder for row 0 and clicks its play button, which starts the
        // detail screen.
        MainRun.clickRow(results, 0, R.id.tv_play)
        val i = MainRun.started()!!
        assertEquals(DramaSelfDetailActivity::class.java.name, i.component!!.className)
        assertEquals(70003L, (i.getSerializableExtra("key_drama") as VideoData).videoId)
        assertEquals(4, i.getIntExtra("key_index", 0))

        // A title with no match empties the results and shows the no-data image.
        query.setText("不存在的剧")
        MainRun.click(s.findViewById(R.id.tv_search))
        assertTrue(AppRun.idle { results.adapter!!.itemCount == 0 })
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.iv_no_data).visibility)
    }
}
