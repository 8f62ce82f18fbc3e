/*
 * Tests the about screen and the in-app browser against AppRun's stub server. The first test reads
 * the visible texts and taps the version label, the agreement row and back through Screens.tap,
 * then checks the popup, the browser intent and finishing. The second test builds BrowserActivity
 * with a remote URL, a title and a local fallback and drives its WebView through the shadow. Back
 * with history steps the page back, and an error on the remote page loads the local asset and
 * clears history. An error on the local page loads nothing more, and back then closes the screen.
 */
package com.pelvedex.xgjc.business.about_cocos.pager

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.agreement.AgreementUrls
import com.pelvedex.xgjc.business.about_cocos.pager.Screens.tap
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    /**
     * Getters, so each access reads the current test's application and its shadow.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val started get() = shadowOf(app)

    /** Version label and its test popup, footer, agreement page, back. */
    @Test
    fun aboutShowsVersionFooterPagesAndCloses() {
        AppRun.start()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val texts = AppRun.texts(about)
        assertTrue(texts.contains("版本号: 1.0.1"))
        // The footer is the app label from the manifest, a newline and a fixed line.
        assertTrue(texts.contains(app.applicationInfo.loadLabel(app.packageManager).toString() + "\n@All Rights Reserved."))

        tap(about.findViewById(R.id.version))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        tap(about.findViewById(R.id.agreement))
        // Takes the intent the tap started; Robolectric only records it, so the browser itself is
        // not built here.
        val page = started.nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals(AgreementUrls.getAgreementUrl(), page.getStringExtra(BrowserActivity.AD_URL))
        tap(about.findViewById(R.id.lv_back))
        assertTrue(about.isFinishing)
    }

    /** The remote page loads, back walks web history; a failed load falls back to the local asset once, then back closes. */
    @Suppress("DEPRECATION")
    @Test
    fun browserLoadsPageFallsBackToAssetAndGoesBack() {
        AppRun.start()
        val url = AgreementUrls.getPrivacyUrl()
        val local = "file:android_asset/local_privacy.html"
        val intent = Intent(app, BrowserActivity::class.java).putExtra(BrowserActivity.AD_URL, url)
            .putExtra(BrowserActivity.TITLE, "隐私政策").putExtra(BrowserActivity.Local_URL, local)
        val page = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        val view = page.findViewById<WebView>(R.id.browser_web)
        val web = shadowOf(view)
        assertEquals(url, web.lastLoadedUrl)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tv_title).text.toString())

        // The shadow now reports history, so back must call goBack once and leave the activity
        // open.
        web.setCanGoBack(true)
        page.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(page.isFinishing)

        // A load error reported for the remote URL must load the local asset and clear the web
        // history.
        web.webViewClient.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url)
        assertEquals(local, web.lastLoadedUrl)
        assertTrue(web.wasClearHistoryCalled())
        // Loading another page first lets the next check see whether the second error starts a new
        // load: lastLoadedUrl must stay this page.
        view.loadUrl("about:blank")
        // The failing URL is now the local asset itself, so no further fallback is loaded.
        web.webViewClient.onReceivedError(view, -6, "net::ERR_FILE_NOT_FOUND", local)
        assertEquals("about:blank", web.lastLoadedUrl)

        // After the fallback, back closes the activity instead of going back in the page.
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
