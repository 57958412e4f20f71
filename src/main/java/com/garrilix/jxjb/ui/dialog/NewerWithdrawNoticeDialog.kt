package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice

/**
 * The new user's red packet can be withdrawn (to WeChat, or Alipay for way 2): after a video
 * ([onVideo]) or at once ([onWithdraw]).
 */
@SuppressLint("ViewConstructor")
class NewerWithdrawNoticeDialog(
    activity: Activity,
    private val way: Int?,
    private val onVideo: () -> Unit,
    private val onWithdraw: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        contentView.fillNotice(
            "新人红包", "新人红包可提现到" + if (way == 2) "支付宝" else "微信", "看视频提现", "直接提现",
            onConfirm = {
                dismiss()
                onVideo()
            },
            onCancel = {
                dismiss()
                onWithdraw()
            }
        ) { dismiss() }
    }
}
