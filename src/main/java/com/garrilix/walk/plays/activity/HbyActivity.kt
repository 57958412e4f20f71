package com.garrilix.walk.plays.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.webview.WebViewActivity

/**
 * The red-envelope rain: its page (extra "url", title "Title") opens in the web page.
 */
class HbyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebViewActivity.launch(this, intent.getStringExtra("url"), intent.getStringExtra("Title") ?: "红包雨", true)
        finish()
    }
}
