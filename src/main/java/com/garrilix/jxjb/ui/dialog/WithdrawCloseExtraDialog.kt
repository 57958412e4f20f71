package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * Asks whether to leave the withdraw page (0) or go on unlocking (1).
 */
@SuppressLint("ViewConstructor")
class WithdrawCloseExtraDialog(activity: Activity, private val callback: (Int) -> Unit) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_close_extra

    override fun initView() {
        findViewById<View>(R.id.closeIv).setOnClickListener(CloseClickListener(this))
        findViewById<View>(R.id.confirm_view).setOnClickListener(ConfirmClickListener(this))
    }

    class CloseClickListener(val dialog: WithdrawCloseExtraDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { WithdrawCloseExtraDialog1ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAdvice(target: CloseClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(WithdrawCloseExtraDialog1ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun onClickBody(target: CloseClickListener, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback(0)
            }
        }
    }

    /**
     * The confirm's listener, a function of the view.
     */
    class ConfirmClickListener(val dialog: WithdrawCloseExtraDialog) : (View) -> Unit {
        override fun invoke(v: View) {
            Weaver.around(this, "invoke", arrayOf<Any?>(v)) { WithdrawCloseExtraDialog2ClickAroundBody(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickBody(target: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback(1)
            }
        }
    }
}
