/*
 * Checks under Robolectric that a BaseActivity subclass using a platform list-item layout has that
 * layout set before onInit runs, and that onInit runs once during setup.
 */
package com.android.base.controller

import android.app.Application
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    class ListItemActivity : BaseActivity() {
        /**
         * Counts onInit calls; after a full create-start-resume setup the test expects exactly 1.
         */
        var inits = 0
        var text: TextView? = null

        override fun layoutId() = android.R.layout.simple_list_item_1

        override fun onInit() {
            // findView is cast straight to TextView, so a missing text1 fails here rather than
            // leaving text null.
            inits++
            text = findView(android.R.id.text1) as TextView
        }
    }

    /** Screens such as the hot splash and the record lists find their views in onInit. */
    @Test
    fun setsTheSubclassLayoutThenRunsOnInitOnce() {
        val activity = Robolectric.buildActivity(ListItemActivity::class.java).setup().get()

        assertEquals(1, activity.inits)
        // Non-null only if onInit ran after the content view from layoutId() was set.
        assertNotNull(activity.text)
    }
}
