/*
 * Shows the withdrawal-success popup: the payout amount, a payment-type icon, an optional bottom
 * ad and one action button. The button also offers a sign-in reminder. While checked is false and
 * the result asks for a calendar reminder, the first tap turns the reminder on and relabels the
 * button, and a later tap closes. Closing through either the button or the close icon reports 0
 * through resultCallback before dismissing.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.WalkUtils

/**
 * 提现成功弹窗
 */
@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val withdrawResult: WithdrawResult,
    private val resultCallback: (Int) -> Unit // 关闭时回调 0
) : BaseCenterPopup(activity) {

    /**
     * Whether the sign-in reminder is on; it decides both the button label and what a tap on the
     * button does.
     */
    private var checked = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun onCreate() {
        super.onCreate()

        loadBottomAd()

        // This overwrites any value passed to setChecked before onCreate, so the stored reminder
        // setting decides the first label.
        checked = WalkUtils.isSignRemindOn(activity)

        findViewById<ImageView>(R.id.topIv)?.let {
            // payType 2 selects the Alipay icon; every other value falls back to the WeChat icon.
            if (withdrawResult.payType == 2) {
                //支付宝
                it.setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                it.setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }

        findViewById<TextView>(R.id.titleTv)?.apply {
            text = "提现已到账"
        }
        findViewById<TextView>(R.id.desTv)?.apply {
            text = "详情可在提现明细中查看"
        }

        findViewById<TextView>(R.id.moneyTv)?.apply {
            text = "+" + withdrawResult.money
        }

        findViewById<TextView>(R.id.submitBtnTv)?.let { tv ->
            tv.text =
                if (!checked && withdrawResult.isShowCalendarRemind()) "提醒我明日签到" else "继续赚钱"
            tv.setOnClickListener {
                onSubmitClick(tv, it)
            }
        }

        findViewById<ImageView>(R.id.close_btn)?.apply {
            this.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    private fun onCloseClick(view: View) {
        resultCallback.invoke(0)
        dismiss()
    }

    /**
     * Uses the same condition as the label set in onCreate, so the text and the action agree.
     * After the reminder is set, checked is true and the next tap takes the closing branch.
     */
    private fun onSubmitClick(submitBtnTv: TextView, view: View) {

        if (!checked && withdrawResult.isShowCalendarRemind()) {
            val walkUtils = WalkUtils()
            walkUtils.setSignRemind(WalkUtils.REQUEST_CODE, activity, true)
            checked = true
            submitBtnTv.text = "继续赚钱"
        } else {
            resultCallback.invoke(0)
            dismiss()
        }
    }

    private fun loadBottomAd() {
        // With ads disabled, the container is left empty and nothing is loaded into it.
        if (AppConfig2.instance.isAdDisabled()) {
            return
        }
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            loadBottomAd(
                it,
                BottomADParam(true, "提现成功弹窗", "")
            )
        }
    }
}
