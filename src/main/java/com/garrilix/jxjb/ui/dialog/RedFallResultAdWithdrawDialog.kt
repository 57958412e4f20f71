package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.walk.R
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * A round's money can be withdrawn: 1 goes to withdraw it, 0 later.
 */
@SuppressLint("ViewConstructor")
class RedFallResultAdWithdrawDialog(activity: Activity, money: String, private val callback: (Int) -> Unit) :
    RedRainNoticeDialog(activity, "可提现", "本轮获得${money}元，余额满100元可提现", "去提现", "稍后再说") {
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.confirmBtn).setOnClickListener(ConfirmClickListener(this))
        findViewById<View>(R.id.cancelBtn).setOnClickListener(CancelClickListener(this))
    }

    class ConfirmClickListener(val dialog: RedFallResultAdWithdrawDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedFallResultAdWithdrawDialog1ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAround(target: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedFallResultAdWithdrawDialog1ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback(1)
            }
        }
    }

    class CancelClickListener(val dialog: RedFallResultAdWithdrawDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedFallResultAdWithdrawDialog2ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAround(target: CancelClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedFallResultAdWithdrawDialog2ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: CancelClickListener, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback(0)
            }
        }
    }
}
