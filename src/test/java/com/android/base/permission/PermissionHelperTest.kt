/*
 * Checks PermissionHelper's request flow on a Robolectric AppCompatActivity. The helper asks for
 * both permissions in one system prompt. The test plays the user by setting the shadow
 * application's grants and then delivering the result to the activity. It records what the request
 * emitted once the main looper has run. A full grant emits true, and a later request then resolves
 * with no new prompt; one refusal emits false.
 */
package com.android.base.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionHelperTest {
    private val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * lazy builds the activity inside each test run, and helper is bound to that same activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val helper by lazy { PermissionHelper(activity) }

    /** Requests, then answers the system prompt with [answers]; returns what the request emitted. */
    private fun requestAndAnswer(vararg answers: Int): List<Boolean> {
        val emitted = mutableListOf<Boolean>()
        // Emissions come only after the answer is delivered, so they are collected rather than
        // read at once.
        helper.request(*permissions).subscribe { emitted.add(it) }
        val prompt = shadowOf(activity).lastRequestedPermission
        // Both permissions must go out in one prompt, in the array's order.
        assertArrayEquals(permissions, prompt.requestedPermissions)
        // The shadow's grant state is set to match each answer, so isGranted agrees with what the
        // prompt returned.
        permissions.forEachIndexed { i, permission ->
            if (answers[i] == PERMISSION_GRANTED) {
                shadowOf(activity.application).grantPermissions(permission)
            } else {
                shadowOf(activity.application).denyPermissions(permission)
            }
        }
        // Answers with the prompt's own request code, as the system would.
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, answers)
        // Runs posted main-thread work so that any emission queued there happens before the list
        // is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return emitted
    }

    @Test
    fun grantedRequestEmitsTrueAndLaterRequestsNeedNoPrompt() {
        assertFalse(helper.isGranted(*permissions))

        assertEquals(listOf(true), requestAndAnswer(PERMISSION_GRANTED, PERMISSION_GRANTED))
        assertTrue(helper.isGranted(*permissions))

        val prompt = shadowOf(activity).lastRequestedPermission
        val again = mutableListOf<Boolean>()
        helper.request(*permissions).subscribe { again.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), again)
        // The last prompt is still the same object, so the second request showed no prompt.
        assertSame(prompt, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun oneRefusalEmitsFalse() {
        assertEquals(listOf(false), requestAndAnswer(PERMISSION_GRANTED, PERMISSION_DENIED))
        // Each permission keeps its own state; isGranted over several is true only when all of
        // them are granted.
        assertTrue(helper.isGranted(permissions[0]))
        assertFalse(helper.isGranted(*permissions))
    }
}
