package com.pelvedex.xgjc.business.about_cocos.pager

import android.view.View
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.about_cocos.pager.login.LoginApiClient
import com.pelvedex.xgjc.business.application.App
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Steps shared by the login, Mine and debug screen tests. */
object Screens {
    /** A user's tap, outside the tap guard's window. */
    fun tap(v: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        v.performClick()
        AppRun.idle(300)
    }

    /** Signed in with WeChat through the login screen's own client. */
    fun signIn(code: String) {
        val before = App.user().accessKey
        LoginApiClient(CompositeDisposable()).checkAccessKey(code) {}
        assertTrue(AppRun.idle { !App.isAnonymous() && App.user().accessKey != before })
    }
}
