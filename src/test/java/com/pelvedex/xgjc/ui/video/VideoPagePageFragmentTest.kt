package com.pelvedex.xgjc.ui.video

import android.view.View
import android.widget.TextView
import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.ui.MainPageActivity
import com.pelvedex.xgjc.ui.dramaplayer.PlayerUser
import com.pelvedex.xgjc.ui.main.MainPagePageFragment
import com.pelvedex.xgjc.ui.utils.DataManager
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoPagePageFragmentTest {
    private lateinit var main: MainPageActivity
    private lateinit var page: MainPagePageFragment

    /** The main screen of a registered user, on the video tab (tab 1) as the user taps it. */
    private fun videoTab(): VideoPagePageFragment {
        PlayerUser.start()
        main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        assertTrue(AppRun.idle { main.supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.firstOrNull() is MainPagePageFragment })
        page = main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.first() as MainPagePageFragment
        AppRun.idle(2000)
        PlayerUser.fastWheel()
        return tab(1) as VideoPagePageFragment
    }

    private fun tab(i: Int): Any {
        AppRun.idle(500)
        page.binding.tbLayout.getTabAt(i)!!.view.performClick()
        lateinit var shown: Any
        assertTrue(AppRun.idle { page.childFragmentManager.fragments.firstOrNull { it.isResumed && it.isVisible }?.also { shown = it } != null })
        return shown
    }

    private fun playing(f: VideoPagePageFragment) = (f.childFragmentManager.findFragmentById(R.id.video_fragment)?.view as? TextView)?.text?.toString()

    /** The tab plays the draw feed, runs the server's barrage lines (barrage/home) under a switch that hides and brings them back, and shows the balance. */
    @Test
    fun feedPlaysWithBarrageSwitchAndBalance() {
        val f = videoTab()
        assertTrue(AppRun.idle { playing(f)?.endsWith("第1集") == true })
        assertTrue(AppRun.idle { AppRun.texts(f.binding.barrageLayout).any { it.contains("成功提现") } })
        assertEquals(MoneyFormat.format(DataManager.balance) + "元", f.binding.tvAmount1.text.toString())

        f.binding.ivDanSwitch.performClick()
        assertTrue(AppRun.idle { AppRun.texts(f.binding.barrageLayout).isEmpty() })
        f.binding.ivDanSwitch.performClick()
        assertTrue(AppRun.idle { AppRun.texts(f.binding.barrageLayout).any { it.contains("成功提现") } })
    }

    /** Turns 1-2 credit red bags (game/add/redBag) and lock the wheel; a tap then only tips; back on the tab the wheel popup pays after a video (ad/look/video with helpers), the wheel turns a third time and its tap popup pays a skip. */
    @Test
    fun wheelCreditsThenPopupsPayForVideoAndSkip() {
        val f = videoTab()
        val start = DataManager.balance
        assertTrue(AppRun.idle(15000) { f.viewModel.indexFlow.value == 2 && DataManager.balance > start })
        PlayerUser.tap(f.binding.lunPanView)
        assertEquals(listOf(main.getString(R.string.video_toast)), AppRun.texts(ShadowToast.getLatestToast().view))
        assertNull(PlayerUser.popup(main)?.view?.findViewById<View>(R.id.pop_btn))

        tab(0)
        tab(1)
        assertTrue(AppRun.idle { PlayerUser.popup(main)?.view?.findViewById<View>(R.id.pop_btn) != null })
        PlayerUser.click(PlayerUser.popup(main)!!, R.id.pop_btn)
        assertTrue(AppRun.idle { PlayerUser.popup(main)?.view?.findViewById<View>(R.id.rv_list) != null })
        val award = PlayerUser.popup(main)!!.view!!.findViewById<TextView>(R.id.tv_money)
        val paid = DataManager.balance
        (award.parent as View).performClick()
        assertTrue(AppRun.idle { DataManager.balance > paid })

        assertTrue(AppRun.idle(15000) { f.viewModel.indexFlow.value == 3 })
        PlayerUser.tap(f.binding.lunPanView)
        assertTrue(AppRun.idle { PlayerUser.popup(main)?.view?.findViewById<View>(R.id.tv_cancel) != null })
        val beforeSkip = DataManager.balance
        PlayerUser.click(PlayerUser.popup(main)!!, R.id.tv_cancel)
        assertTrue(AppRun.idle { DataManager.balance > beforeSkip })
    }
}
