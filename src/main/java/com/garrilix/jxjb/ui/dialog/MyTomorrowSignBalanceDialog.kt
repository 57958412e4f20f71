/*
 * Shows a full-screen popup with an amount and one button that either asks for a calendar sign
 * reminder or just closes. It registers with EventBus in onCreate and unregisters in onDismiss.
 * While it is registered, a CalendarRemindEvent delivered on the main thread swaps the button's
 * label and click handler according to whether the reminder was added. As in the today dialog, the
 * callback is swapped for an empty lambda before it is invoked, so the caller gets exactly one
 * code: 0 for close, 1 for the later button, and 2 for any other dismissal.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.utils.AppUtils
import com.garrilix.walk.R
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.utils.WalkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppGlobals

@SuppressLint("ViewConstructor")
class MyTomorrowSignBalanceDialog : BaseFullPopupView {
    private lateinit var activity: Activity

    constructor(
        activity: Activity,
        showBottomAd: Boolean,
        adCodeId: String,
        contentMoney: String,
        dismissCallback: (Int) -> Unit,
    ) : super(activity) {
        this.adCodeId = adCodeId
        this.contentMoney = contentMoney
        this.showBottomAd = showBottomAd
        this.dismissCallback = dismissCallback
        this.activity = activity
    }

    private var adCodeId: String = ""
    private var showBottomAd: Boolean = false
    private var contentMoney: String? = ""
    private var dismissCallback: (Int) -> Unit


    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<View>(R.id.closeIv).setOnClickListener(this::onCloseClick)
        val contentMoneyTv = findViewById<TextView>(R.id.contentMoneyTv)
        contentMoneyTv.text = contentMoney
        if (showBottomAd && AppGlobals.appConfig.isDialog_bottom_ad_switch) {
            loadBottomAd(rootView)
        }
        val openTv = findViewById<TextView>(R.id.openTv)
        // The button either asks for a reminder or just dismisses with 1, depending on
        // WalkUtils.isSignRemindOn.
        if (!WalkUtils.isSignRemindOn(activity)) {
            openTv.text = "提醒我"
            findViewById<View>(R.id.openIv).setOnClickListener(this::onOpenClick)
        } else {
            openTv.text = "明日再来"
            findViewById<View>(R.id.openIv).setOnClickListener(this::onLaterClick)
        }
    }

    override fun onDismiss() {
        // Unregistering comes first, so no remind event can reach the views once dismissal starts.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDismiss()
        val action = dismissCallback
        dismissCallback = {}
        action.invoke(2)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_my_tomorrow_sign_balance
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    private fun loadBottomAd(view: View) {
        val adContainerFly = view.findViewById<FrameLayout?>(R.id.adContainerFly) ?: return
        if (AppConfig2.instance.isAdDisabled()) {
            adContainerFly.visibility = INVISIBLE
            return
        }
        if (context is Activity) {
            val bannerAdPresenter = BannerAdPresenter.getInstance(context as Activity)
            bannerAdPresenter.setParams(true, adCodeId, "")
            bannerAdPresenter.show(context as Activity, adContainerFly)
        }
    }

    /**
     * Main-thread delivery lets the handler change the button's text and listener directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(signCalendarEvent: CalendarRemindEvent?) {
        if (signCalendarEvent == null) return
        // Events that arrive while the popup is not showing are ignored.
        if (!isShow) return
        val openTv = findViewById<TextView>(R.id.openTv)
        // Success gives the button the same label and dismiss-with-1 behaviour as the
        // reminder-already-on branch. Failure puts back the reminder request so the user can try
        // again.
        if (signCalendarEvent.isSuccess) {
            ToastHelper.showToast("已成功添加至日历")
            openTv.text = "明日再来"
            findViewById<View>(R.id.openIv).setOnClickListener(this::onRemindLaterClick)
        } else {
            ToastHelper.showToast("添加失败！")
            openTv.text = "提醒我"
            findViewById<View>(R.id.openIv).setOnClickListener(this::onRemindClick)
        }
    }

    private fun onRemindClick(view: View) {
        // Used only after a failed attempt; unlike onOpenClick it does not check login.
        WalkUtils().setSignRemind(WalkUtils.REQUEST_CODE, activity, true)
    }

    private fun onRemindLaterClick(view: View) {
        dismissInternal(1)
    }

    private fun onOpenClick(view: View) {
        // A logged-out user's tap does nothing, and the popup stays open.
        if (!AppUtils.isLogin()) return
        // The result comes back later through onSignCalendarRemindEvent, not here.
        WalkUtils().setSignRemind(WalkUtils.REQUEST_CODE, activity, true)
    }

    private fun onLaterClick(view: View) {
        dismissInternal(1)
    }

    private fun onCloseClick(view: View) {
        dismissInternal(0)
    }

    /**
     * 0关闭 1明日再来
     */
    private fun dismissInternal(helpType: Int) {
        // The callback is cleared before dismiss(), so if dismiss() reaches onDismiss its call to
        // invoke 2 hits the empty lambda and only helpType is reported.
        val action = dismissCallback
        dismissCallback = {}
        dismiss()
        action.invoke(helpType)
    }
}
