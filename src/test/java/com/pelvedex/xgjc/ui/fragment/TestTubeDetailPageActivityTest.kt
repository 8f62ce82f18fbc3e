package com.pelvedex.xgjc.ui.fragment

import android.content.Intent
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.tube.KSTubeDetailParam
import com.pelvedex.xgjc.AppRun
import com.rnxun.wyjc.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestTubeDetailPageActivityTest {
    /** J52: started as launch() builds it, the screen shows the Kuaishou tube content page; back, unconsumed by the page, closes it. */
    @Test
    fun tubePageShowsContentAndBackCloses() {
        AppRun.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), TestTubeDetailPageActivity::class.java).putExtra("KEY_PARAM", KSTubeDetailParam())
        val a = Robolectric.buildActivity(TestTubeDetailPageActivity::class.java, intent).setup().get()
        assertTrue(AppRun.idle { a.supportFragmentManager.findFragmentById(R.id.container) is KsContentPage })
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.container)!!.isResumed)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
