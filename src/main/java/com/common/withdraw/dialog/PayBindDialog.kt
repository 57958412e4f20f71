/*
 * Shows a centered popup saying a payout failed because the account has no bound Alipay or WeChat.
 * The icon and wording come from payType: 2 selects Alipay and any other value selects WeChat.
 * onCreate binds the inflated layout and wires the confirm and close buttons to the two private
 * handlers.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 绑定微信／支付宝 弹框
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(context: Activity, private val payType: Int, private val callback: (Int) -> Unit, private val onClose: (() -> Unit)? = null) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }

    /**
     * Caps the popup width at the design width scaled to the current screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.scaleWidth(AppConfig2.designWidth)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // bind returns null when the inflated view has no data-binding layout. In that case no
        // text is set and neither button gets a listener.
        val binding: DialogWithdrawBindPayBinding? = DataBindingUtil.bind(popupImplView)

        if (binding != null) {
            binding.ivType.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            binding.tvTitle.text = "${if (payType == 2) "支付宝" else "微信"}打款失败"
            binding.tvDesc.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"

            binding.tvCommit.setOnClickListener { onConfirmClick(it) }
            binding.ivClose.setOnClickListener { onCancelClick(it) }
        }
    }

    /**
     * Confirming ("bind now") reports payType to callback, while closing calls onClose instead.
     * Both dismiss.
     */
    private fun onCancelClick(v: View) {
        // onClose is optional; when it is null, closing only dismisses.
        onClose?.invoke()
        dismiss()
    }

    /**
     * The callback receives the same payType the dialog was built with, for example 2 for Alipay.
     */
    private fun onConfirmClick(v: View) {
        callback(payType)
        dismiss()
    }

}
