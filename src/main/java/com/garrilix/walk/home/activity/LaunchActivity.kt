package com.garrilix.walk.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.utils.AppUtils

/**
 * The app's start: a logged-in user goes through the app-start splash to the home screen; anyone
 * else logs in first, with the home screen waiting beneath the login screen.
 */
class LaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
