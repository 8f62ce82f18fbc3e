package com.pelvedex.xgjc.ui.fragment

import android.content.Intent
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeDetailParam
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.core.channel.sendTag
import com.pelvedex.xgjc.ui.dramaplayer.PlayerUser
import com.pelvedex.xgjc.ui.utils.DataManager
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestTubeDetailPageActivityTest {
    private fun open(): TestTubeDetailPageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TestTubeDetailPageActivity::class.java).putExtra("KEY_PARAM", KSTubeDetailParam())
        return Robolectric.buildActivity(TestTubeDetailPageActivity::class.java, intent).setup().get()
    }

    /** Started as launch() builds it, the screen shows the Kuaishou tube content page; back, unconsumed by the page, closes it. */
    @Test
    fun tubePageShowsContentAndBackCloses() {
        AppRun.start()
        val a = open()
        assertTrue(AppRun.idle { a.supportFragmentManager.findFragmentById(R.id.container) is KsContentPage })
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.container)!!.isResumed)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    /** Unlock, asked as the tube SDK would (this test stands in for it: the episode and its reward callback in DataManager, then EVENT_SHOW_UNLOCK): an ad closed unwatched reports failure (2) and leaves the popup up, a watched one unlocks and closes it. */
    @Test
    fun unlockPopupPaysOnlyAfterTheWatchedVideo() {
        PlayerUser.start()
        val results = mutableListOf<Int>()
        val item = KsContentPage.ContentItem().apply { tubeData = KsContentPage.TubeData().apply { tubeName = "山海之间"; unlockEpisodeCount = 3 } }
        DataManager::class.java.getDeclaredField("contentItem").apply { isAccessible = true }.set(null, item)
        DataManager::class.java.getDeclaredField("rewardCallback").apply { isAccessible = true }.set(null, object : KsTubePage.RewardCallback {
            override fun onRewardArrived() { results += 0 }
            override fun onRewardFail(code: Int) { results += code }
        })
        val a = open()
        AppRun.idle(500)

        System.setProperty("stub.ad.reward", "false")
        try {
            sendTag("EVENT_SHOW_UNLOCK")
            assertTrue(AppRun.idle { PlayerUser.popup(a) != null })
            PlayerUser.click(PlayerUser.popup(a)!!, R.id.btn)
            assertTrue(AppRun.idle { results == listOf(2) })
        } finally {
            System.clearProperty("stub.ad.reward")
        }

        // the popup stays up for another try
        PlayerUser.click(PlayerUser.popup(a)!!, R.id.btn)
        assertTrue(AppRun.idle { results == listOf(2, 0) })
        assertEquals("恭喜解锁3集剧集", ShadowToast.getTextOfLatestToast())
        assertTrue(AppRun.idle { PlayerUser.popup(a) == null })
    }
}
