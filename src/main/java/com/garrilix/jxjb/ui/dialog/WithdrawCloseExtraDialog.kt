package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R

/**
 * Asks whether to leave the withdraw page (0) or go on unlocking (1).
 */
@SuppressLint("ViewConstructor")
class WithdrawCloseExtraDialog(activity: Activity, private val callback: (Int) -> Unit) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_close_extra

    override fun initView() {
        findViewById<View>(R.id.closeIv).setOnClickListener {
            dismiss()
            callback(0)
        }
        findViewById<View>(R.id.confirm_view).setOnClickListener {
            dismiss()
            callback(1)
        }
    }
}
