/*
 * Shows a web page in a WebView with a progress bar and a title bar. initData calls onInit, which
 * reads the URLs and title from the intent extras, binds the views, installs the clients in
 * initWebView and loads the remote URL. If the remote page reports a load error, the WebView
 * switches once to the local fallback URL. From then on, back closes the activity instead of
 * moving through history. Downloads of .apk files go to Downloader, and any other download URL is
 * handed to the system. onDestroy detaches and destroys the WebView.
 */
package com.pelvedex.xgjc.business.about_cocos.pager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.android.base.helper.ToastHelper
import com.android.base.helper.download.Downloader
import com.android.base.webview.BaseWebView
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.utils.clicks
import com.rnxun.wyjc.R

class BrowserActivity : BaseAdaptActivity() {
    private var adUrl: String? = null
    private var title: String? = null
    protected var webView: BaseWebView? = null
        private set
    protected var progressBar: ProgressBar? = null
        private set
    protected var localUrl: String? = null
        private set
    /**
     * Becomes true once the fallback page is loaded. It blocks any further fallback and makes back
     * finish the activity.
     */
    var hasLoadLocalUrl = false
    var backBtn: View? = null
    var titleView: TextView? = null

    protected fun initWebView() {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // A value of 100 hides the bar. A later lower value, such as 10 when a new page
                // starts, makes it visible again.
                if (newProgress == 100) {
                    progressBar!!.visibility = View.GONE
                } else {
                    if (progressBar!!.visibility == View.GONE) {
                        progressBar!!.visibility = View.VISIBLE
                    }
                    progressBar!!.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (actionBar != null && !title.startsWith("http")) {
                    actionBar!!.title = title
                }
            }
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                return super.shouldOverrideUrlLoading(webView, url)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?,
            ) {
                // Fall back to the local page once
                if (!hasLoadLocalUrl) {
                    // The flag is set before loading, so an error in the local page cannot trigger
                    // the fallback a second time.
                    hasLoadLocalUrl = true
                    webView?.loadUrl(localUrl)
                    // Clears the back history after the switch, so earlier remote entries cannot
                    // be reached with back.
                    webView?.clearHistory()
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        } // 下载监听
        // All the listener parameters are forwarded, but handleDownload uses only the URL.
        webView?.setDownloadListener { url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long ->
            handleDownload(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }
    }

    private fun handleDownload(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        // Callbacks can arrive after the activity is destroyed. The guard keeps a download or new
        // activity from starting then.
        if (isDestroyed) return
        // The suffix check is on the whole URL and is case-sensitive. For example, "a.apk?v=2" or
        // "A.APK" goes to the ACTION_VIEW branch.
        if (url.endsWith(".apk")) {
            ToastHelper.show("开始下载")
            Downloader.getInstance().download(url)
        } else {
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun onBackPressed() {
        goBackOrFinish()
    }

    private fun goBackOrFinish() {
        // Navigates back only through remote pages. After the fallback, back finishes the
        // activity.
        if (webView?.canGoBack() == true && !hasLoadLocalUrl) {
            webView?.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent before it is destroyed. It is then set to
            // null, so later calls through webView?. do nothing.
            val parent = webView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView!!.removeAllViews()
            webView!!.destroy()
        }
        webView = null
        super.onDestroy()
    }

    /**
     * The extras and views are bound first, and initWebView runs before loadUrl. This way the
     * progress and error clients are already set up for the first load.
     */
    fun onInit() {
        adUrl = intent.getStringExtra(AD_URL)
        localUrl = intent.getStringExtra(Local_URL)
        title = intent.getStringExtra(TITLE)
        webView = findView(R.id.browser_web)
        progressBar = findView(R.id.browser_progress)
        titleView = findViewById(R.id.tv_title)
        titleView?.text = title
        backBtn = findViewById(R.id.lv_back)
        backBtn?.clicks {
            goBackOrFinish()
        }
        initWebView()
        webView?.loadUrl(adUrl)
    }

    override fun getLayoutId(): Int {
        return R.layout.browser
    }

    override fun shouldReinitialize(): Boolean {
        return false
    }

    override fun initData() {
        onInit()
    }

    companion object {
        const val AD_URL = "AD_URL"
        const val Local_URL = "Local_URL"
        const val TITLE = "TITLE"

        /**
         * Java callers see this method as BrowserActivity.start(...).
         */
        @JvmStatic
        @JvmName("start")
        fun launch(from: Activity?, url: String, title: String, localUrl: String?) {
            // A null activity is ignored silently and nothing is launched.
            if (from == null) {
                return
            }
            val intent = Intent(from, BrowserActivity::class.java)
            intent.putExtra(AD_URL, url)
            intent.putExtra(TITLE, title)
            intent.putExtra(Local_URL, localUrl)
            from.startActivity(intent)
        }
    }
}
