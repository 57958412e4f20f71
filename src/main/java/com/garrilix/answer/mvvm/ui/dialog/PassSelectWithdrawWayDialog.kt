package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice

/**
 * The passed challenge's prize is applied for, paid by WeChat (1) or Alipay (2); the caller
 * closes the popup once the application is in.
 */
@SuppressLint("ViewConstructor")
class PassSelectWithdrawWayDialog(activity: Activity, private val viewModel: AnswerWinHomeViewModel) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        contentView.fillNotice(
            "选择提现方式", "请选择奖金的到账方式", "微信", "支付宝",
            onConfirm = { viewModel.applyWithdraw(1) }, onCancel = { viewModel.applyWithdraw(2) }
        ) { dismiss() }
    }
}
