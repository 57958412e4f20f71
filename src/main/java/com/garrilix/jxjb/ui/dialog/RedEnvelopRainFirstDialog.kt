/*
 * Notice dialog for signing up to the rain. Its cancel button only dismisses. Its confirm tap goes
 * through ConfirmClickListener, and handleClick does the work: it dismisses the dialog, then runs
 * callback.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.walk.R
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * The rain's sign-up, shown on the tab while the user has not signed up: the confirm binds WeChat
 * to sign up with.
 */
@SuppressLint("ViewConstructor")
class RedEnvelopRainFirstDialog(activity: Activity, private val callback: () -> Unit) :
    RedRainNoticeDialog(activity, "红包雨报名", "绑定微信报名，抢红包赢100元", "微信报名", "稍后再说") {
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.cancelBtn).setOnClickListener { dismiss() }
        // Set after super.initView(), so these listeners replace any set earlier on both buttons.
        findViewById<View>(R.id.confirmBtn).setOnClickListener(ConfirmClickListener(this))
    }

    /**
     * Keeps the dialog so that the companion's static functions can reach it and its callback.
     */
    class ConfirmClickListener(val dialog: RedEnvelopRainFirstDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedEnvelopRainFirstDialogClickHandler(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickWrapper(target: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
                // Puts target, view and joinPoint into one array for the advice closure.
                Weaver.proceed(RedEnvelopRainFirstDialog2ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
                // The dialog is dismissed before callback runs.
                target.dialog.dismiss()
                target.dialog.callback()
            }
        }
    }
}
