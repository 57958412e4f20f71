package com.garrilix.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A web view for reward pages: links that are not web pages (an app's own scheme, such as
 * Alipay's) are handed to the app that opens them.
 */
class JLWebView(context: Context?, private val activity: Activity?) : WebView(context!!) {
    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                if (uri.scheme == "http" || uri.scheme == "https") return false
                activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return true
            }
        }
    }
}
