package com.android.base.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A WebView with JavaScript and DOM storage on, as web pages and ad landing pages need. */
@SuppressLint("SetJavaScriptEnabled")
open class BaseWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
