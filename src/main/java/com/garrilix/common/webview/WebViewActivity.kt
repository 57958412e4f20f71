/*
 * Builds a page from the extras that launch puts in. It sets up the title, the back and close
 * buttons and a web view. Back walks the page's history before closing the screen.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

/**
 * A web page: extras "Url", "Title" and "isShowClose" (whether the close button shows).
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.web_title).text = intent.getStringExtra("Title")
        findViewById<View>(R.id.web_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.web_close).apply {
            // Without the extra, the close button shows.
            visibility = if (intent.getBooleanExtra("isShowClose", true)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            // With a plain WebViewClient, links open inside this view rather than in another app.
            webViewClient = WebViewClient()
            // A missing "Url" extra loads the empty string.
            loadUrl(intent.getStringExtra("Url") ?: "")
        }
    }

    /**
     * Back goes one page back in the web history while there is one, and only then closes the
     * screen.
     */
    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.web_view)
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity?, url: String?, title: String?, isShowClose: Boolean) {
            activity?.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra("Url", url)
                    .putExtra("Title", title)
                    .putExtra("isShowClose", isShowClose)
            )
        }
    }
}
