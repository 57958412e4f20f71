package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice

/**
 * Part of the sign-in money was paid ([paid]); [todayLeft] is left of today's; the button goes on
 * withdrawing.
 */
@SuppressLint("ViewConstructor")
class PartWithdrawDialog(
    activity: Activity,
    private val paid: String?,
    private val todayLeft: String?,
    private val onConfirm: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        contentView.fillNotice("部分现金已打款", "已打款 ¥${paid ?: "0.00"}\n今日签到剩余 ¥${todayLeft ?: "0.00"}", "继续提现", onConfirm = {
            dismiss()
            onConfirm()
        }) { dismiss() }
    }
}
