/*
 * Checks that ActivityStack.finishAll finishes the activities still held in ActivityStack.instance
 * and leaves a removed one running. It runs on a plain Application so start-up code adds no
 * screens of its own to the stack.
 */
package com.pelvedex.xgjc.business.utils

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityStackTest {
    /** Logout and "back twice to exit" rest on finishAll closing every tracked screen, and only those. */
    @Test
    fun finishAllFinishesTrackedActivitiesOnly() {
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        val untracked = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityStack.instance.add(first)
        ActivityStack.instance.add(second)
        ActivityStack.instance.add(untracked)
        // Added and then removed, so the check shows that remove really drops the entry.
        ActivityStack.instance.remove(untracked)

        ActivityStack.finishAll()

        assertTrue(first.isFinishing && second.isFinishing)
        assertFalse(untracked.isFinishing)
    }
}
