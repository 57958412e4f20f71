package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * Tells, the first time, that the rain's red packets wait to be withdrawn; its button closes it
 * and goes on to the withdraw (callback).
 */
@SuppressLint("ViewConstructor")
class RedWaitFirstWithdrawDialog(activity: Activity, private val callback: () -> Unit) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_wait_withdraw

    override fun initView() {
        contentView.findViewById<View>(R.id.btnWithdraw).setOnClickListener(WithdrawClickListener(this))
    }

    class WithdrawClickListener(val dialog: RedWaitFirstWithdrawDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedWaitFirstWithdrawDialog2ClickClosure(arrayOf(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAround(target: WithdrawClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedWaitFirstWithdrawDialog2ClickAdvice(arrayOf(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: WithdrawClickListener, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback()
            }
        }
    }
}
