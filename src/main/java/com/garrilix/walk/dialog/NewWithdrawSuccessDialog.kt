package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup

/**
 * A withdraw paid: its amount; closing it runs the caller's next step.
 */
@SuppressLint("ViewConstructor")
class NewWithdrawSuccessDialog(activity: Activity, private val money: String, private val onClose: () -> Unit) :
    BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        val close = {
            dismiss()
            onClose()
        }
        contentView.fillNotice("提现成功", "¥$money 已到账", "好的", onConfirm = close, onClose = close)
    }

    companion object {
        /**
         * [type] and [from] name the withdraw (4: the new user's, from 0: the home).
         */
        fun show(activity: Activity, money: String, type: Int, from: Int, onClose: () -> Unit) {
            XPopup.Builder(activity).asCustom(NewWithdrawSuccessDialog(activity, money, onClose)).show()
        }
    }
}
