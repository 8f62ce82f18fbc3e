package com.pelvedex.xgjc.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.ad.util.AdSdkManager
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.network.api.UserApi
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.ui.MainPageActivity
import com.pelvedex.xgjc.ui.drama.DramaApiFragment
import com.pelvedex.xgjc.ui.selfplay.DramaSelfPlayRepository
import com.pelvedex.xgjc.ui.utils.DataManager
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test helper: a registered user set up through the app's own start-up and login calls, then the main screen, its dialogs and started screens. */
object MainRun {
    fun <T> await(o: Observable<T>): T? {
        var r: T? = null
        var end = false
        o.subscribe({ r = it; end = true }, { end = true })
        AppRun.idle(10000) { end }
        return r
    }

    /** [newUser]: the new-user bag is still to take; [watched]: videoId to episode, recorded as the players do. */
    fun user(newUser: Boolean = false, vararg watched: Pair<Int, Int>) {
        AppRun.start()
        App.user().withAccessKey(await(UserApi2.register())!!.accessKey!!).remember()
        await(UserApi.fetchConfig())?.remember()
        AdSdkManager.initSdk()
        runBlocking {
            if (!newUser) MainPageRepository().fetchInitRedBag()
            watched.forEach { DramaSelfPlayRepository().addScore(it.first, it.second) }
        }
        await(UserApi.fetchCocosInit())?.let(DataManager::applyCocosInit)
        await(UserApi.fetchVideoHistory())?.let(DataManager::loadHistory)
        DataManager.mergeVideoTypes(runBlocking { MainPageRepository().getVideoTypes() })
    }

    private var shown: ActivityController<MainPageActivity>? = null

    fun main(): MainPageActivity {
        shown = Robolectric.buildActivity(MainPageActivity::class.java).setup()
        AppRun.idle(3000)
        return shown!!.get()
    }

    /** Ends the main screen, so its screens stop hearing the app's event channel. */
    fun close() {
        shown?.pause()?.stop()?.destroy()
        shown = null
    }

    fun page(a: MainPageActivity) = a.getFragment(a, MainPagePageFragment::class.java)!!

    fun drama(a: MainPageActivity) = page(a).childFragmentManager.fragments.filterIsInstance<DramaApiFragment>().first()

    /** Clicks as a user does: after the app's 400 ms double-click guard. */
    fun click(v: View) {
        AppRun.idle(450)
        v.performClick()
        AppRun.idle(500)
    }

    /** Clicks list row [pos] (or its view [id]) as bound by the list's own adapter. */
    @Suppress("UNCHECKED_CAST")
    fun clickRow(rv: RecyclerView, pos: Int, id: Int = 0) {
        val ad = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val h = ad.createViewHolder(rv, ad.getItemViewType(pos))
        ad.bindViewHolder(h, pos)
        click(if (id == 0) h.itemView else h.itemView.findViewById(id))
    }

    fun dialog(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun <A : Activity> open(c: Class<A>, i: Intent): A = Robolectric.buildActivity(c, i).setup().get()
}
