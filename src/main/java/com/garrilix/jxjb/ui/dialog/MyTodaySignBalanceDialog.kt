/*
 * Shows a full-screen popup with an amount, an optional rules link, an optional bottom banner ad
 * and an optional countdown that closes the popup by itself. Every exit goes through
 * dismissInternal or onDismiss. Each one swaps dismissCallback for an empty lambda before invoking
 * the old one, so whichever runs first reports its code and the other reports nothing. The codes
 * are 0 for close, 1 for open, and 2 for timeout or any other dismissal.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.music.SoundManager
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppGlobals

@SuppressLint("ViewConstructor")
class MyTodaySignBalanceDialog : BaseFullPopupView {
    /**
     * Kept for launching the rules page from onWithdrawRuleClick.
     */
    private lateinit var activity: Activity

    constructor(
        activity: Activity,
        showBottomAd: Boolean,
        adCodeId: String,
        contentMoney: String,
        webUrl: String,
        autoClick: Boolean,
        defaultAutoWait: Long,
        dismissCallback: (Int) -> Unit,
    ) : super(activity) {
        this.adCodeId = adCodeId
        this.contentMoney = contentMoney
        this.webUrl = webUrl
        this.autoClick = autoClick
        this.defaultAutoWait = defaultAutoWait
        this.showBottomAd = showBottomAd
        this.dismissCallback = dismissCallback
        this.activity = activity
    }

    /**
     * Milliseconds, cut to whole seconds by the countdown, so 3500 becomes 3.
     */
    var defaultAutoWait = 0L
    private var adCodeId: String = ""
    var webUrl: String = ""
    private var showBottomAd: Boolean = false
    private var contentMoney: String? = ""
    private var autoClick: Boolean = false
    /**
     * Public so outside code can halt the countdown too; the loop reads it only after each
     * one-second delay.
     */
    var stopCountDown: Boolean = false
    private var dismissCallback: (Int) -> Unit


    override fun onCreate() {
        super.onCreate()
        SoundManager.playEffect(SoundManager.getCoinType())
        findViewById<View>(R.id.closeIv).setOnClickListener(this::onCloseClick)
        findViewById<View>(R.id.openIv).setOnClickListener(this::onOpenClick)
        val withdrawRuleTv = findViewById<View>(R.id.withdrawRuleTv)
        // An empty URL hides the rules link entirely, so it cannot open a blank page.
        if (TextUtils.isEmpty(webUrl)) {
            withdrawRuleTv.visibility = GONE
        } else {
            withdrawRuleTv.visibility = VISIBLE
            withdrawRuleTv.findViewById<View>(R.id.withdrawRuleTv).setOnClickListener(this::onWithdrawRuleClick)
        }
        val contentMoneyTv = findViewById<TextView>(R.id.contentMoneyTv)

        contentMoneyTv.text = contentMoney
        // Both the caller's flag and the global dialog ad switch must be on.
        if (showBottomAd && AppGlobals.appConfig.isDialog_bottom_ad_switch) {
            loadBottomAd(rootView)
        }
        if (autoClick) {
            startAutoClick()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The callback is cleared before invoking, so a dismissInternal already in progress is not
        // reported twice.
        val action = dismissCallback
        dismissCallback = {}
        action.invoke(2)
    }

    private fun startAutoClick() {
        val descTv = findViewById<TextView>(R.id.descTv)
        descTv.visibility = VISIBLE
        // With defaultAutoWait 3000 the text shows 3, 2 and 1 for a second each; then times
        // reaches 0 and the popup closes with code 2.
        var times = defaultAutoWait / 1000
        descTv.text = "${times}s自动跳转"
        // The coroutine runs in the popup's lifecycleScope, so it is cancelled with that lifecycle
        // instead of outliving the view.
        descTv.post {
            lifecycleScope.launch {
                // A do-while runs at least once, so a wait of 0 still shows "0s" for one second
                // before closing.
                do {
                    descTv.text = "${times}s自动跳转"
                    delay(1000)
                    times--
                } while (times > 0 && !stopCountDown)
                // If the countdown was stopped, only the hint is hidden and the popup stays open.
                if (!stopCountDown) {
                    dismissInternal(2)
                } else {
                    descTv.visibility = INVISIBLE
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_my_sign_balance
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    private fun loadBottomAd(view: View) {
        // Layouts without an ad container skip the ad quietly.
        val adContainerFly = view.findViewById<FrameLayout?>(R.id.adContainerFly) ?: return
        if (AppConfig2.instance.isAdDisabled()) {
            adContainerFly.visibility = INVISIBLE
            return
        }
        // The banner presenter needs an Activity; for any other context nothing is shown.
        if (context is Activity) {
            val bannerAdPresenter = BannerAdPresenter.getInstance(context as Activity)
            bannerAdPresenter.setParams(true, adCodeId, "")
            bannerAdPresenter.show(context as Activity, adContainerFly)
        }
    }

    private fun onWithdrawRuleClick(view: View) {
        WebViewActivity.launch(activity, webUrl, "", false)
        // Stops the auto-close so the popup is still there when the user comes back from the rules
        // page.
        stopCountDown = true
    }

    private fun onOpenClick(view: View) {
        dismissInternal(1)
    }

    private fun onCloseClick(view: View) {
        dismissInternal(0)
    }

    /**
     * 0关闭 1了解详情 2超时关闭
     */
    private fun dismissInternal(helpType: Int) {
        // The swap comes before dismiss(), so if dismiss() reaches onDismiss it invokes only the
        // empty lambda and the caller gets helpType, not 2.
        val action = dismissCallback
        dismissCallback = {}
        dismiss()
        action.invoke(helpType)
    }
}
