package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice

/**
 * Before the prize is withdrawn the phone number is bound: the button binds it through the view
 * model; the caller closes the popup once it is bound.
 */
@SuppressLint("ViewConstructor")
class PassSecurityVerificationDialog(activity: Activity, private val viewModel: AnswerWinHomeViewModel) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        contentView.fillNotice("安全验证", "为保障资金安全，提现前请验证本机手机号", "一键验证", onConfirm = { viewModel.bindPhone() }) { dismiss() }
    }
}
