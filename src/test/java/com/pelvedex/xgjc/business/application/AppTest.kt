package com.pelvedex.xgjc.business.application

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /** Start-up routing and the Mine tab: the id comes from the stored key, a device key stays anonymous until WeChat sign-in, logout ends the session. */
    @Test
    fun sessionFromStoredKeyUntilLogout() {
        User.getInstance().withAccessKey("ak_1024_x9").remember()

        assertEquals("1024", App.userId())
        assertTrue(App.isAnonymous())

        App.user().withWxCode("wx-code").remember()
        assertFalse(App.isAnonymous())

        App.logout()
        assertEquals("", App.userId())
        assertTrue(App.isAnonymous())
        assertNull(User.getInstance().accessKey)
    }
}
