/*
 * Routes an inner launch to one screen chosen by the integer POSITION extra, optionally showing a
 * splash ad first. onCreate reads the extra, and for position 13 with ads enabled and the
 * open-screen switch on, hands control to InnerSplashPresenter, which calls back into
 * startActivity when the ad ends. Every other case calls startActivity directly. startActivity
 * opens the matching screen, then finishes this activity with a fade and removes it from
 * AppNavigator.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
import unnamed.AppGlobals

/**
 * 开屏页
 */
class InnerSplashActivityNew : BaseFragmentActivity() {

    // 0-幸运翻牌
    // 2-转盘抽奖
    // 3-幸运红包
    // 10-提现
    // 13-应用启动页，可展示开屏广告
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_inner_splash_new)
        val intent = intent
        // Without extras, position stays 0, which routes to RedEnvelopesActivity.
        if (intent != null && intent.extras != null) {
            val extras = intent.extras
            position = extras!!.getInt(EXTRA_POSITION_KEY, 0)
        }
        // The ad path needs all three conditions; if any fails, the target screen opens
        // immediately.
        if (!AppConfig2.instance.isAdDisabled() && position == 13 && AppGlobals.appConfig.isAppOpenScreenSwitch) {
            // Always true here, because position 13 was already required above.
            val isLaunch = position == 13
            val presenter = InnerSplashPresenter.getInstance(this)
            presenter.setSplashListener(object : InnerSplashPresenter.SplashListener {
                override fun onSplashEnd() {
                    startActivity()
                }
            })
            presenter.showSplashAd(this, isLaunch)
            // Returns so the target screen opens only from onSplashEnd, not twice.
            return
        }
        startActivity()
    }

    override fun finish() {
        super.finish()
        AppNavigator.getInstance().removeActivity(this)
    }

    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor("#ffffff")
        immersionBar.navigationBarColor("#ffffff")
        immersionBar.init()
    }

    /**
     * Guards against the ad callback arriving after the activity has begun finishing or been
     * destroyed.
     */
    private fun startActivity() {
        if (isFinishing || isDestroyed) {
            return
        }
        // Positions not listed open nothing, but the activity still finishes.
        when (position) {
            2 -> startActivity(Intent(this, CircleLotteryActivity::class.java))
            3 -> startActivity(Intent(this, LuckyRedActivity::class.java))
            10 -> BaseReplaceFragmentActivity.replaceFragment(WithdrawFragment(), this)
            13 -> startActivity(Intent(this, HomeActivity::class.java))
            0 -> startActivity(Intent(this, RedEnvelopesActivity::class.java))
        }

        finish()
        // Called after finish so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    companion object {
        /**
         * Exposed as a plain static field for Java callers; it is a var, so it can be reassigned
         * at runtime.
         */
        @JvmField
        var EXTRA_POSITION_KEY = "POSITION"
    }

}
