package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * The rain's plain notices on one layout: a title, a message, a confirm and an optional cancel.
 */
@SuppressLint("ViewConstructor")
open class RedRainNoticeDialog(
    activity: Activity,
    private val title: String,
    private val message: String,
    private val confirm: String,
    private val cancel: String?
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        findViewById<TextView>(R.id.titleTv).text = title
        findViewById<TextView>(R.id.msgTv).text = message
        findViewById<TextView>(R.id.confirmBtn).text = confirm
        findViewById<View>(R.id.closeIv).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.cancelBtn).apply {
            visibility = if (cancel == null) View.GONE else View.VISIBLE
            text = cancel
        }
    }
}

/**
 * The balance reached 100 yuan: the confirm withdraws it.
 */
@SuppressLint("ViewConstructor")
class BaiMoneyOverDialog(activity: Activity, private val callback: () -> Unit) :
    RedRainNoticeDialog(activity, "恭喜！", "账户余额已满100元", "立即提现", null) {
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.confirmBtn).setOnClickListener {
            dismiss()
            callback()
        }
    }
}

/**
 * The rain is open again: the user is told to come and play.
 */
@SuppressLint("ViewConstructor")
class RedEnvelopRainOpenedDialog(activity: Activity, private val callback: () -> Unit) :
    RedRainNoticeDialog(activity, "红包雨已开启", "报名成功，完成任务领次数，抢红包赢100元", "我知道了", null) {
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.confirmBtn).setOnClickListener { callback() }
    }
}

/**
 * A withdraw from the tab was paid: 0 leaves, 1 asks the customer service.
 */
@SuppressLint("ViewConstructor")
class RedWithdrawDialog(activity: Activity, payType: Int, private val callback: (Int) -> Unit) :
    RedRainNoticeDialog(activity, "提现成功", "已打款到你的" + (if (payType == 1) "微信" else "支付宝") + "账户", "联系客服", "返回") {
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.confirmBtn).setOnClickListener {
            dismiss()
            callback(1)
        }
        findViewById<View>(R.id.cancelBtn).setOnClickListener {
            dismiss()
            callback(0)
        }
    }
}

/**
 * A round's money was doubled: the confirm goes on.
 */
@SuppressLint("ViewConstructor")
class RedFallResultContinueDialog(activity: Activity, money: String, private val callback: () -> Unit) :
    RedRainNoticeDialog(activity, "翻倍成功", "本轮共获得${money}元", "继续", null) {
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.confirmBtn).setOnClickListener(`1`(this))
    }

    class `1`(val dialog: RedFallResultContinueDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedFallResultContinueDialog1ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAround(target: `1`, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedFallResultContinueDialog1ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: `1`, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback()
            }
        }
    }
}

/**
 * A round's money can be withdrawn: 1 goes to withdraw it, 0 later.
 */
@SuppressLint("ViewConstructor")
class RedFallResultAdWithdrawDialog(activity: Activity, money: String, private val callback: (Int) -> Unit) :
    RedRainNoticeDialog(activity, "可提现", "本轮获得${money}元，余额满100元可提现", "去提现", "稍后再说") {
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.confirmBtn).setOnClickListener(`1`(this))
        findViewById<View>(R.id.cancelBtn).setOnClickListener(`2`(this))
    }

    class `1`(val dialog: RedFallResultAdWithdrawDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedFallResultAdWithdrawDialog1ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAround(target: `1`, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedFallResultAdWithdrawDialog1ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: `1`, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback(1)
            }
        }
    }

    class `2`(val dialog: RedFallResultAdWithdrawDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedFallResultAdWithdrawDialog2ClickClosure(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickAround(target: `2`, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedFallResultAdWithdrawDialog2ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: `2`, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback(0)
            }
        }
    }
}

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
        findViewById<View>(R.id.confirmBtn).setOnClickListener(`2`(this))
    }

    class `2`(val dialog: RedEnvelopRainFirstDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RedEnvelopRainFirstDialogClickHandler(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClickWrapper(target: `2`, view: View, joinPoint: JoinPoint) {
                Weaver.proceed(RedEnvelopRainFirstDialog2ClickAdvice(arrayOf<Any?>(target, view, joinPoint)))
            }

            @JvmStatic
            fun handleClick(target: `2`, view: View, joinPoint: JoinPoint) {
                target.dialog.dismiss()
                target.dialog.callback()
            }
        }
    }
}
