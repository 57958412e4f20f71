/*
 * Shows a centered new-user reward popup whose close text and watch-video button report 0 or 1
 * through onRewardCallback before dismissing it. onCreate binds the views and loads the countdown
 * length. onShow reveals the close text and, when nuserRedSwitch is 1, starts a per-second timer
 * that pays out automatically once countdownSeconds reaches 0 and a rewarded ad is ready.
 * onDismiss drops the timer so the next show builds a new one.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActivityHelper
import unnamed.AppGlobals
import unnamed.SpHelper

/**
 * 新人红包弹窗
 */
@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    context: Context, private var userDataBean: AppConfigBean.UserDataBean, private var activity: Activity, private var onRewardCallback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Seconds left before the automatic payout; it stays 0 unless nuser_red_time is above 1.
     */
    private var countdownSeconds = 0
    private var closeView: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    private var countDownView: TextView? = null
    private var autoSend = false

    /**
     * Only values above 1 replace countdownSeconds, so a null userData or a time of 0 or 1 leaves
     * the current value untouched.
     */
    private fun initCountdownFromUserData() {
        if (AppGlobals.appConfig.userData != null) {
            if (AppGlobals.appConfig.userData.nuser_red_time > 1)
                countdownSeconds = AppGlobals.appConfig.userData.nuser_red_time
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        if (ActivityHelper.isActive(activity)) {
            // A non-null timer means one is already running, so repeated onShow calls don't stack
            // timers.
            if (countDownTimer == null) {
                countDownView?.visible()
                // Runs for Int.MAX_VALUE ms (Long.MAX_VALUE would overflow the timer's end time and
                // finish at once), so onFinish is effectively never reached; ticks continue until
                // cancel() or onDismiss stops them.
                countDownTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // With nuser_red_time 5 the value steps 4, 3, 2, 1 and reaches 0 on the
                        // fifth tick.
                        countdownSeconds--
                        if (countdownSeconds == 0) {
                            countDownView?.text = "奖励发放中..."
                            // If the ad isn't ready, resetting to 4 retries the check four ticks
                            // later instead of paying out.
                            if (!isRewardReady()) {
                                autoSend = false
                                countdownSeconds = 4
                            } else {
                                onRewardCallback.invoke(1)
                                cancel()
                                dismiss()
                            }
                        } else if (countdownSeconds < 0) {
                            initCountdownFromUserData()
                        } else {
                            if (!autoSend) {
                                countDownView?.text = "奖励发放中..."
                            } else {
                                countDownView?.text = "（" + countdownSeconds + "秒后自动发送奖励）"
                            }
                        }
                    }

                    override fun onFinish() {

                    }
                }
                countDownTimer?.start()
            }
        }
    }

    /**
     * 奖励是否准备就绪
     */
    fun isRewardReady(): Boolean {
        return RewardSingleNewPresenter.get(activity).isReady()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_k
    }

    /**
     * Nulling the timer lets startCountdown build a new one on the next show; countdownSeconds is
     * kept, so counting resumes from where it stopped.
     */
    override fun onDismiss() {
        super.onDismiss()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onShow() {
        super.onShow()
        if (AppConfig2.isNewUserRedPacketEnabled()) {
            // The close text appears only after a 3 second delay, and the activity is checked
            // again on the main thread because it may have gone away in the meantime.
            GlobalScope.launch {
                delay(3000)
                withContext(Dispatchers.Main) {
                    if (ActivityHelper.isActive(activity)) {
                        closeView?.visible()
                    }
                }
            }
        } else {
            closeView?.visible()
        }

        if (AppGlobals.appConfig.userData != null && AppGlobals.appConfig.userData.nuserRedSwitch == 1) {
            startCountdown()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initCountdownFromUserData()

        closeView = findViewById(R.id.closeTv)
        val btn = findViewById<ImageView>(R.id.watch_video)
        val coinTv = findViewById<TextView>(R.id.coin_tv)
        countDownView = findViewById(R.id.countDownTv)

        // Closing reports 0 to the caller, while the video button reports 1.
        closeView?.setOnClickListener {
            onRewardCallback.invoke(0)
            dismiss()
        }
        btn.setOnClickListener {
            onRewardCallback.invoke(1)
            dismiss()
        }

        // money is rendered as HTML; an empty string keeps the layout's default text.
        if (userDataBean.money.isNotEmpty()) {
            coinTv.setText(Html.fromHtml(userDataBean.money, Html.FROM_HTML_MODE_LEGACY))
        }
        btn.animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)

        // Creating this popup clears the KEY_SHOW_GUIDE flag in preferences.
        SpHelper.putBoolean("KEY_SHOW_GUIDE", false)
    }

}
