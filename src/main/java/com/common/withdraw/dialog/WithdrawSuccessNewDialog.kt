/*
 * Centered popup that shows a credited amount, a payout-channel icon and caller-supplied texts. It
 * reports the user's choice through callback, 0 for close and 1 for confirm, each time after
 * dismissing. onCreate dims the window behind and fills the binding, and onShow later forces the
 * content height.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 提现成功 新弹窗交互
 */
@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
    context: Activity,
    private val money: Float,
    private val payType: Int,
    private val subtitle: String?,
    private val message: String?,
    private val callback: (Int) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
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
        // The height is the design width scaled by ScreenUtils.scaleHeight plus a fixed 100
        // pixels. It replaces whatever height the layout gave.
        layoutParams.height = ScreenUtils.scaleHeight(AppConfig2.designWidth) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Sets the window dim to 0.7 and adds FLAG_DIM_BEHIND so the screen behind the popup is
        // darkened. This step is skipped when the popup has no dialog.
        if (dialog != null) {
            val layoutParams = dialog?.window?.attributes
            layoutParams!!.dimAmount = 0.7f
            dialog?.window?.attributes = layoutParams
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding: DialogWithdrawSuccessNewBinding? = DataBindingUtil.bind(popupImplView)
        if (binding != null) {
            Log.e("devlog", "moneyTv:${binding.tvMoney}")
            // The Float is printed with Kotlin's default formatting, so money 0.3f gives +0.3.
            binding.tvMoney.text = "+${money}"
            binding.tvPayType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,
                0,
                0,
                0
            )
            // message is appended after an HTML line break, and a null message appears as the text
            // null.
            binding.tvTitle.text = Html.fromHtml("收到一个新的提现任务<br>$message")
            binding.tvDesc.text = subtitle

            binding.ivClose.setOnClickListener { onCloseClick(it) }
            binding.ivConfirm.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
        callback.invoke(0)
    }

    private fun onConfirmClick(v: View) {
        dismiss()
        callback(1)
    }

}
