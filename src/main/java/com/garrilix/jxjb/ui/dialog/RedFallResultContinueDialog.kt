package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.walk.R
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * A round's money was doubled: the confirm goes on.
 */
@SuppressLint("ViewConstructor")
class RedFallResultContinueDialog(activity: Activity, money: String, private val callback: () -> Unit) :
    RedRainNoticeDialog(activity, "翻倍成功", "本轮共获得${money}元", "继续", null) {
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.confirmBtn).setOnClickListener(ConfirmClickListener(this))
    }

    class ConfirmClickListener(val dialog: RedFallResultContinueDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedFallResultContinueDialog1ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAround(target: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedFallResultContinueDialog1ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback()
            }
        }
    }
}
