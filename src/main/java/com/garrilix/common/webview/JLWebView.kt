package com.garrilix.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A web view for reward pages: a link that is not a web page (an app's own scheme, such as
 * Alipay's) is handed to the app that opens it.
 */
class JLWebView(context: Context?, private val activity: Activity?) : WebView(context!!) {
    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                openInApp(request.url)
        }
    }

    override fun loadUrl(url: String) {
        if (!openInApp(Uri.parse(url))) super.loadUrl(url)
    }

    private fun openInApp(uri: Uri): Boolean {
        if (uri.scheme == "http" || uri.scheme == "https") return false
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
        return true
    }
}
