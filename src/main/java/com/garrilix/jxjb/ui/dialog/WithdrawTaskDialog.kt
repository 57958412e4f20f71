package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.core.BasePopupView
import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * The videos an amount still needs before it can be withdrawn, with a button to go on watching.
 */
@SuppressLint("ViewConstructor")
class WithdrawTaskDialog private constructor(
    activity: Activity,
    private val money: String,
    private val dayVideo: Int,
    private val needVideo: Int,
    private val callback: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_task

    override fun initView() {
        findViewById<TextView>(R.id.tv_msg).text = "提现${money}元需观看${needVideo}个视频，已看${dayVideo}个"
        findViewById<TextView>(R.id.confirm_view).setOnClickListener(ConfirmClickListener(this))
    }

    class ConfirmClickListener(val dialog: WithdrawTaskDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { WithdrawTaskDialogClickHandler(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickWrapper(target: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(WithdrawTaskDialog1ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback()
            }
        }
    }

    class Build {
        private var type = 0
        private var callback: () -> Unit = {}

        fun setType(type: Int) {
            this.type = type
        }

        fun setCallback(callback: () -> Unit) {
            this.callback = callback
        }

        fun create(activity: Activity, money: String, dayVideo: Int, needVideo: Int): BasePopupView =
            WithdrawTaskDialog(activity, money, dayVideo, needVideo, callback)
    }
}
