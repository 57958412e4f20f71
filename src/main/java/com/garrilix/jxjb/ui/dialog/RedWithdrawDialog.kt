package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.walk.R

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
