/*
 * Presents a centred popup over a dimmed backdrop that holds a bottom ad, cancel and open buttons,
 * and a countdown label that auto-opens when it runs out. After super.onCreate, the layout is
 * bound, the ad is loaded, click listeners are attached and the CountDownTimer starts only when
 * the configured jump time is positive. The caller learns the result through callback: 0 from
 * cancel, and 1 from open or from timer expiry. The shared timer field is cancelled on dismiss and
 * on destroy, so no auto-open fires after the popup closes.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedCountConsumeFinishBinding
import org.aspectj.lang.JoinPoint
import unnamed.AppGlobals
import unnamed.Weaver

@SuppressLint("ViewConstructor")
class RedCountConsumeFinishDialog(@NonNull activity: Activity, private val callback: (switch: Int) -> Unit) :
    BaseCenterPopup(activity) {
    /**
     * Null until onCreate binds popupImplView; the timer reads it with safe calls.
     */
    var binding: DialogRedCountConsumeFinishBinding? = null
    /**
     * Assigned only when startTimer runs; otherwise the cancels in onDismiss and onDestroy do
     * nothing.
     */
    var timer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_count_consume_finish

    override fun getMaxWidth(): Int {
        // The maximum width equals the screen width, so the popup is not narrowed.
        return ScreenUtils.getScreenWidth(AppConfig2.instance)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun adjustContentHeight() {
        super.adjustContentHeight()
        val layoutParams = popupContentView.layoutParams
        // Makes the content 100 taller than the screen height so it is at least as tall as the
        // display.
        layoutParams.height = ScreenUtils.getScreenHeight(AppConfig2.instance) + 100
        popupContentView.layoutParams = layoutParams
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops any countdown so its onFinish cannot report 1 after the popup has closed.
        timer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Darken the area behind the popup
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            // Dim level for FLAG_DIM_BEHIND, on a 0 to 1 scale.
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        // Binds the view inflated from getImplLayoutId to the generated binding.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            loadBottomAd(
                adContainer,
                BottomADParam(true, "红包雨二次报名", "")
            )
            btnCancel.setOnClickListener(CancelClickListener(this@RedCountConsumeFinishDialog))
            btnOpen.setOnClickListener(OpenClickListener(this@RedCountConsumeFinishDialog))
            // Auto-open countdown is shown only when a jump time is configured
            val countDownMills = (AppGlobals.appConfig?.auto_jump_time ?: 0) * 1000L
            val countDown = countDownMills > 0L
            countdownView.visibility = if (countDown) View.VISIBLE else View.GONE
            if (countDown) {
                startTimer()
            }
        }
    }

    private fun startTimer() {
        timer =
            object : CountDownTimer((AppGlobals.appConfig?.auto_jump_time ?: 0) * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Shows whole seconds rounded up: at 900 ms left, 900 / 1000 + 1 gives 1.
                    binding?.countdownView?.text = "${millisUntilFinished / 1000 + 1}S后自动开启"
                }

                override fun onFinish() {
                    timer?.cancel()
                    // Reaching zero closes the popup and reports 1, the same as tapping open.
                    dismiss()
                    callback(1)
                }
            }.start()
    }

    class CancelClickListener(val dialog: RedCountConsumeFinishDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // Routes the click through Weaver.around with a closure over this listener and the
            // view; handleClick performs the actual dismiss and callback.
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedCountConsumeFinishDialog1ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickWrapper(target: CancelClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedCountConsumeFinishDialog1ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: CancelClickListener, view: View, joinPoint: JoinPoint) {
                // Cancel does not stop the timer itself and depends on onDismiss for that.
                target.dialog.dismiss()
                target.dialog.callback(0)
            }
        }
    }

    class OpenClickListener(val dialog: RedCountConsumeFinishDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedCountConsumeFinishDialog3ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickWrapper(target: OpenClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedCountConsumeFinishDialog3ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: OpenClickListener, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                // Stopped here as well so the expiring timer cannot report 1 a second time.
                target.dialog.timer?.cancel()
                target.dialog.callback(1)
            }
        }
    }
}
