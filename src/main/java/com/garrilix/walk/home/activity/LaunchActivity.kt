package com.garrilix.walk.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.HttpClient
import com.garrilix.common.utils.AppUtils
import unnamed.AppGlobals

/**
 * The app's start: the app's configuration is asked of the backend (a failure keeps the defaults);
 * then a logged-in user goes through the app-start splash to the home screen, and anyone else logs
 * in first, with the home screen waiting beneath the login screen.
 */
class LaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HttpClient().post<AppConfigBean>("app/config", emptyMap(), AppConfigBean::class.java) { config, _ ->
            if (config != null) AppGlobals.appConfig = config
            start()
        }
    }

    private fun start() {
        if (AppUtils.isLogin()) {
            startActivity(
                Intent(this, InnerSplashActivityNew::class.java)
                    .putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 13)
            )
        } else {
            startActivities(
                arrayOf(
                    Intent(this, HomeActivity::class.java),
                    Intent(this, WeChatSignInActivity::class.java)
                )
            )
        }
        finish()
    }
}
