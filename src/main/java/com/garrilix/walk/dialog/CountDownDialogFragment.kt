/*
 * Countdown dialog on the shared notice layout. show stores the remaining milliseconds and then
 * shows the dialog. initView starts a one-second CountDownTimer that rewrites the message text on
 * each tick. When the timer finishes, the callback hears it and the dialog closes, and
 * onDestroyView cancels a timer still running.
 */
package com.garrilix.walk.dialog

import unnamed.AutoRequestListener
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R

/**
 * Counts down the time left before the home's next reward ([show]'s deduction, in ms) and closes
 * at zero.
 */
class CountDownDialogFragment : BaseDialogFragment() {
    private var remaining = 0L
    private var token = ""
    private var timer: CountDownTimer? = null

    /**
     * deduction is in milliseconds and sets the timer's total length.
     */
    fun show(manager: FragmentManager, tag: String, deduction: Long, token: String) {
        remaining = deduction
        this.token = token
        show(manager, tag)
    }

    private var callback: AutoRequestListener<Long?>? = null

    /**
     * Hears the countdown's end.
     */
    fun setCallback(callback: AutoRequestListener<Long?>) {
        this.callback = callback
    }

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        // Confirm and the close icon only dismiss. The callback runs only when the countdown
        // finishes.
        view.fillNotice("倒计时", format(remaining), "知道了", onConfirm = { dismissDialog(true) }) { dismissDialog(true) }
        val msgTv = view.findViewById<TextView>(R.id.msgTv)
        // CountDownTimer calls onTick about every 1000 ms with the time left, and calls onFinish
        // once when it reaches zero.
        timer = object : CountDownTimer(remaining, 1000) {
            override fun onTick(left: Long) {
                remaining = left
                msgTv.text = format(left)
            }

            override fun onFinish() {
                remaining = 0
                // The listener receives 0L as the value and 1 as the second argument.
                callback?.onAutoRequestResult(0L, 1)
                dismissDialog(true)
            }
        }.start()
    }

    override fun onDestroyView() {
        // Cancelling here stops later ticks from writing to a destroyed view and stops a late
        // onFinish from firing.
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * Example: 125000 ms gives 125000 / 60000 = 2 minutes and 125000 / 1000 % 60 = 5 seconds, so
     * "02:05". Minutes are not capped, so 3600000 ms shows "60:00".
     */
    private fun format(ms: Long): String = String.format("还剩 %02d:%02d", ms / 60000, ms / 1000 % 60)

    companion object {
        @JvmStatic
        fun newInstance(): CountDownDialogFragment = CountDownDialogFragment()
    }
}
