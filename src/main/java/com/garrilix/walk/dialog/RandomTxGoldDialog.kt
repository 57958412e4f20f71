/*
 * Shows a centered popup that either confirms at once or first asks to turn on a sign-in reminder,
 * chosen by WalkUtils.isSignRemindOn. Every path that closes it calls confirmCallback before
 * dismiss. When the reminder is off, the open button calls WalkUtils.setSignRemind and stamps
 * openTimeMillis. The popup then waits for a successful CalendarRemindEvent on the EventBus, which
 * is registered in onCreate and released in onDetachedFromWindow.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.walk.R
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.utils.WalkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.ClickTrack
import unnamed.StatisticsHelper
import unnamed.Track
import unnamed.clickThrottle

@SuppressLint("ViewConstructor")
class RandomTxGoldDialog(private val activity: Activity,
                         private val confirmCallback: () -> Unit) :
        BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_random_tx_gold
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onCreate(){
        super.onCreate()
        // The guard keeps a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val closeIv = findViewById<ImageView>(R.id.closeIv)
        closeIv.clickThrottle(2000L) @Track(desc = "random-close",name = "money-unlock",key = "money-unlock-click") {
            // Closing also counts as confirming, so the caller cannot tell close from accept.
            confirmCallback.invoke()
            dismiss()
        }
        val openIv = findViewById<ImageView>(R.id.openIv)
        // The reminder state is read once here to pick the image and click handler for the popup's
        // life.
        if (WalkUtils.isSignRemindOn(activity)) {
            showKnowTrack()
            openIv.setImageResource(R.mipmap.dialog_accept_btn)
            openIv.setOnClickListener @ClickTrack {
                confirmCallback.invoke()
                dismiss()
            }
        } else {
            showTipTrack()
            openIv.setImageResource(R.mipmap.button_accept_set_btn)
            StatisticsHelper.getInstance().onEvent(context, "jbtx_opennote_show")
            openIv.clickThrottle(2000L) @Track(desc = "明日再来-提醒我-开启提现",name = "money-unlock",key = "money-unlock-click") {
                StatisticsHelper.getInstance().onEvent(context, "jbtx_opennote_click")
                // This is re-checked at tap time, so a reminder turned on elsewhere since creation
                // just confirms.
                if (!WalkUtils.isSignRemindOn(activity)) {
                    // The stamp is set before the request so the resulting CalendarRemindEvent
                    // passes isOpenTimeValid.
                    openTimeMillis = System.currentTimeMillis()
                    WalkUtils().setSignRemind(WalkUtils.REQUEST_CODE, activity, true)
                } else {
                    confirmCallback.invoke()
                    dismiss()
                }
            }
        }
    }

    // Empty on purpose: only the tracking annotation does the work
    @Track(desc = "明日再来-我知道了",name = "money-unlock",key = "money-unlock-show")
    private fun showKnowTrack(){
        return
    }

    // Empty on purpose: only the tracking annotation does the work
    @Track(desc = "明日再来-提醒我",name = "money-unlock",key = "money-unlock-show")
    private fun showTipTrack(){
        return
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here matches the registration in onCreate, so the bus holds no detached
        // popup.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        // Events that arrive after the activity is gone are dropped with no toast or callback.
        if (!ActivityHelper.isActive(activity)) {
            return
        }
        // A null event, a failed one, or one not requested from this popup (openTimeMillis still
        // 0) leaves the popup open.
        if (event != null && isOpenTimeValid() && event.isSuccess) {
            ToastHelper.showToast("已成功添加至日历")
            confirmCallback.invoke()
            dismiss()
        }
    }

    /**
     * This stays 0 until the open button requests a reminder.
     */
    private var openTimeMillis: Long = 0

    /**
     * The reminder was asked for from this dialog.
     */
    private fun isOpenTimeValid(): Boolean = openTimeMillis > 0

}
