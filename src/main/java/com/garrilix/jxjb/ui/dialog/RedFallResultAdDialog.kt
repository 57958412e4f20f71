/*
 * Shows a full-screen result popup after the red packet rain. It uses coin images when type is 0
 * and withdrawal images otherwise, and reports each outcome to resultCallback as (type, code).
 * onCreate first sends a show event, then setupViews binds the layout, starts the pulsing start-ad
 * button and, when the configured auto jump time is positive, starts a per-second countdown. The
 * codes are 1 for the start-ad button, 2 for withdraw, 0 for close and -1 when the countdown runs
 * out. The timer and animation kept in fields are stopped on both dismiss and destroy.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedAdResultBinding
import org.aspectj.lang.JoinPoint
import unnamed.AppGlobals
import unnamed.Weaver
import unnamed.StatisticsHelper
import unnamed.clickThrottle

@SuppressLint("ViewConstructor")
class RedFallResultAdDialog constructor(
    context: Activity,
    var type: Int, //0 金币，其他 提现
    private val resultCallback: (type: Int, result: Int) -> Unit
) : BaseCenterPopup(context) {
    /**
     * Null until setupViews binds popupImplView, so later callbacks reach views only through ?. or
     * let.
     */
    var binding: DialogRedAdResultBinding? = null
    /**
     * Stays null when the auto jump time is not positive, because no countdown is started then.
     */
    var timer: CountDownTimer? = null
    private val activity = context
    var scaleAnimation: Animation? = null


    /**
     * Sends one show event per creation, with a different event id for type 0 than for every other
     * type, under the same category.
     */
    private fun reportShowAround() {
        if (type == 0) {
            Log.e("jdoe", "上报金币")
            StatisticsHelper.onEvent(
                AppConfig2.instance,
                "redpacketrain-rewarding",
                "ksplqjl-jbpopup-show",
                "展示次数"
            )
        } else {
            Log.e("jdoe", "上报提现")
            StatisticsHelper.onEvent(
                AppConfig2.instance,
                "redpacketrain-rewarding",
                "ksplqjl-txpopup-show",
                "展示次数"
            )

        }

    }


    private fun setupViews() {
        // The base creation runs here rather than in onCreate, so the show event is always sent
        // before the views are set up.
        super.onCreate()
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            it.startAdTv.startAnimation(scaleAnimation)
            it.closeBtn.setOnClickListener(CloseClickListener(this))
            it.centerImage.setImageResource(if (type == 0) R.mipmap.red_ad_coin_center else R.mipmap.red_ad_withdraw_center)
            it.topImage.setImageResource(if (type == 0) R.mipmap.red_ad_coin_top else R.mipmap.red_ad_withdraw_top)
            it.startAdTv.clickThrottle(500L) {
                // Cancelling first stops the countdown from later reporting -1 after this button
                // has already reported 1.
                timer?.cancel()
                dismiss()
                resultCallback.invoke(type, 1)

            }
            it.withdrawBtn.setOnClickListener(WithdrawClickListener(this))


            // A missing config counts as 0 seconds; for example, auto_jump_time 5 gives 5000 ms.
            val time: Long = (AppGlobals.appConfig?.auto_jump_time ?: 0) * 1000L
            // With no positive time, the label is hidden and no timer is created, so the popup
            // waits for a tap.
            if (time <= 0) {
                it.countDownTv.visibility = View.GONE
            } else {
                it.countDownTv.visibility = View.VISIBLE
            }
            if (time > 0) {
                startCountDown()
            }
        }
    }

    private fun startCountDown() {
        timer = object : CountDownTimer(
            AppGlobals.appConfig.auto_jump_time * 1000L,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.let {
                    // Whole seconds are rounded up for display; for example, 3400 ms left gives
                    // 3400 / 1000 + 1 = 4, shown as "4s".
                    it.countDownTv.text = (millisUntilFinished / 1000 + 1).toString() + "s自动领取"
                }

            }


            // Ending the countdown dismisses the popup and reports -1, the only code that is not
            // caused by a tap.
            override fun onFinish() {
                timer?.cancel()
                dismiss()
                resultCallback.invoke(type, -1)
            }
        }.start()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        reportShowAround()
        setupViews()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_ad_result
    }

    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth(AppConfig2.instance))
    }

    /**
     * Cancelling here and again in onDismiss is harmless, since cancel on a finished timer or
     * animation does nothing further.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("jdoe", "onDestroy--执行")
        timer?.cancel()

        scaleAnimation?.cancel()
        binding?.startAdTv?.clearAnimation()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        val l = popupContentView.layoutParams
        // Makes the content 100 px taller than the screen height.
        l.height = ScreenUtils.getScreenHeight(AppConfig2.instance) +100
        popupContentView.layoutParams = l
    }


    override fun onDismiss() {
        super.onDismiss()
        Log.e("jdoe", "onDismiss--执行---")
        timer?.cancel()

        scaleAnimation?.cancel()
        binding?.startAdTv?.clearAnimation()
    }

    class CloseClickListener(val dialog: RedFallResultAdDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // Hands the tap to Weaver.around with this listener and the view, instead of acting
            // directly.
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedFallResultAdDialog1ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAround(target: CloseClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedFallResultAdDialog1ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: CloseClickListener, view: View, joinPoint: JoinPoint) {
                // Close reports 0 before dismissing and does not cancel the timer itself;
                // onDismiss stops it.
                target.dialog.resultCallback.invoke(target.dialog.type, 0)
                target.dialog.dismiss()
            }
        }
    }

    class WithdrawClickListener(val dialog: RedFallResultAdDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedFallResultAdDialog3ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAround(target: WithdrawClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedFallResultAdDialog3ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: WithdrawClickListener, view: View, joinPoint: JoinPoint) {
                // Withdraw cancels the timer itself, then reports 2, then dismisses.
                target.dialog.timer?.cancel()
                target.dialog.resultCallback.invoke(target.dialog.type, 2)
                target.dialog.dismiss()
            }
        }
    }
}
