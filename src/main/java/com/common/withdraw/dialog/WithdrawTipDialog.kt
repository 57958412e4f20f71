/*
 * Centered popup explaining why a withdrawal cannot go ahead: tipType 0 means the balance is too
 * low, and any other value means no withdrawal attempts are left today. Both buttons dismiss the
 * popup and call back with 0, so the caller cannot tell which one was pressed.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 提现提示 弹框
 */
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    context: Activity,
    private val tipType: Int,
    private val callback: (Int) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.scaleWidth(AppConfig2.designWidth)
    }

    /**
     * 当窗口显示时
     */
    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // Sizes the content the same way as the success popup: the scaled design width plus 100
        // pixels, applied after the popup is shown.
        layoutParams.height = ScreenUtils.scaleHeight(AppConfig2.designWidth) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Darkens the screen behind the popup with a 0.7 dim when a dialog exists.
        if (dialog != null) {
            val layoutParams = dialog?.window?.attributes
            layoutParams!!.dimAmount = 0.7f
            dialog?.window?.attributes = layoutParams
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding: DialogWithdrawTipBinding? = DataBindingUtil.bind(popupImplView)
        if (binding != null) {
            // For example, tipType 1 shows the daily-limit title and a two-line message split by
            // an explicit line break.
            binding.tvTitle.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            binding.tvDesc.text =
                if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"

            binding.tvCommit.setOnClickListener { onConfirmClick(it) }
            binding.ivConfirm.setOnClickListener { onCancelClick(it) }
        }
    }

    private fun onConfirmClick(v: View) {
        dismiss()
        callback(0)
    }

    private fun onCancelClick(v: View) {
        dismiss()
        callback(0)
    }

}
