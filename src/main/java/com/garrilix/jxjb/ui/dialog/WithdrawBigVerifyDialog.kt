package com.garrilix.jxjb.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * The big withdraw's verification notice (WithdrawFragment.showVerifyDialog): its verify and close
 * clicks run their bodies through the click aspect.
 */
class WithdrawBigVerifyDialog {

    class VerifyClickListener(private val body: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { WithdrawBigVerifyDialog1ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAdvice(target: VerifyClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(WithdrawBigVerifyDialog1ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun onClickBody(target: VerifyClickListener, view: View, joinPoint: JoinPoint) = target.body()
        }
    }

    class CloseClickListener(private val body: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { WithdrawBigVerifyDialog2ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAdvice(target: CloseClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(WithdrawBigVerifyDialog2ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun onClickBody(target: CloseClickListener, view: View, joinPoint: JoinPoint) = target.body()
        }
    }
}
