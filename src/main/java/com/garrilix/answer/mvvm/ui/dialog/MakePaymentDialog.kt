package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.lxj.xpopup.core.BasePopupView
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup

/**
 * The paid-out notice: the amount, its tip, the account paid to ([type] 0 Alipay, 1 WeChat), and
 * a button (1, [btnText] when given) besides closing (0); a big withdraw ([isBig]) is closed by
 * its button only.
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    activity: Activity,
    private val money: String,
    private val type: Int = 1,
    private val title: String? = null,
    private val source: String = "",
    private val cancelable: Boolean = true,
    private val jumpType: Int = 0,
    private val btnText: String = "",
    private val isBig: Boolean = false,
    private val onCustomClicked: (Int) -> Unit = {}
) : BaseCenterPopup(activity) {

    /**
     * The notice built step by step: its title, a risk tip under it, the pay type, and what its
     * button does.
     */
    class Build {
        private var title: String? = null
        private var riskTip = ""
        private var payType = 1
        private var onSuccess: () -> Unit = {}

        fun setTitleTip(show: Boolean, title: String) {
            this.title = if (show) title else null
        }

        fun setRiskTip(tip: String) {
            riskTip = tip
        }

        fun setPayType(type: Int) {
            payType = type
        }

        fun setOnSuccess(onSuccess: () -> Unit) {
            this.onSuccess = onSuccess
        }

        fun create(activity: Activity, money: String): BasePopupView =
            MakePaymentDialog(activity, money, payType, listOfNotNull(title, riskTip.ifEmpty { null }).joinToString("\n")) {
                if (it == 1) onSuccess()
            }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_make_payment

    override fun initView() {
        findViewById<TextView>(R.id.tv_money).text = money
        findViewById<TextView>(R.id.tv_msg).text = title
        findViewById<TextView>(R.id.tv_pay_type).text = when (type) {
            0 -> "已打款至支付宝"
            1 -> "已打款至微信"
            else -> ""
        }
        if (btnText.isNotEmpty()) findViewById<TextView>(R.id.confirm_view).text = btnText
        if (isBig) findViewById<View>(R.id.closeIv).visibility = View.GONE
        findViewById<View>(R.id.confirm_view).setOnClickListener {
            dismiss()
            onCustomClicked(1)
        }
        findViewById<View>(R.id.closeIv).setOnClickListener {
            dismiss()
            onCustomClicked(0)
        }
    }
}
