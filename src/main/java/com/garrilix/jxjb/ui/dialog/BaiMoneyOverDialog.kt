/*
 * Notice dialog with no cancel text: its confirm button dismisses the dialog, then runs callback.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.walk.R

/**
 * The balance reached 100 yuan: the confirm withdraws it.
 */
@SuppressLint("ViewConstructor")
class BaiMoneyOverDialog(activity: Activity, private val callback: () -> Unit) :
    RedRainNoticeDialog(activity, "恭喜！", "账户余额已满100元", "立即提现", null) {
    override fun initView() {
        super.initView()
        // Set after super.initView(), so this click listener replaces any one set before it.
        findViewById<View>(R.id.confirmBtn).setOnClickListener {
            dismiss()
            callback()
        }
    }
}
