/*
 * Sets up the settings screen. The back button finishes the activity. Each link row opens a web
 * page, titled with the row's own text, whose URL SpHelper holds under a fixed key.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import unnamed.SpHelper

/**
 * 设置: the pages the "me" page keeps as links only (注销账户, 应用权限说明, 第三方SDK列表), each
 * opening its link.
 */
class UserSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_setting)
        findViewById<View>(R.id.setting_back).setOnClickListener { finish() }
        link(R.id.setting_cancel_account, "注销")
        link(R.id.setting_permissions, "应用权限说明")
        link(R.id.setting_sdk_list, "第三方SDK列表")
    }

    /**
     * The URL is looked up at tap time, not at setup, so a value stored later is still used; a
     * missing key yields an empty string.
     */
    private fun link(viewId: Int, key: String) {
        val view = findViewById<TextView>(viewId)
        view.setOnClickListener {
            WebViewActivity.launch(this, SpHelper.getString(key, ""), view.text.toString(), true)
        }
    }
}
