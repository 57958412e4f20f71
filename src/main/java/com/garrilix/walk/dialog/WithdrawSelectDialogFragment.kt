/*
 * Offers two payout targets in the shared notice layout and reports the pick to a listener as an
 * index. A pick does not close the dialog; only the close action does.
 */
package com.garrilix.walk.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.walk.R

/**
 * Picks where the home balance is paid: 0 WeChat, 1 Alipay. It stays open until the withdraw is
 * sent.
 */
class WithdrawSelectDialogFragment : BaseDialogFragment() {
    /**
     * Stays null until setOnSelectListener runs, so a pick made earlier is dropped.
     */
    private var onSelect: ((Int) -> Unit)? = null
    private var info: HomeWithdrawMoneyInfo? = null

    fun setOnSelectListener(listener: (Int) -> Unit) {
        onSelect = listener
    }

    /**
     * Keeps info for initView, which rounds its money to two decimals; a null info shows 提现 ¥0.00.
     */
    fun showDialog(manager: FragmentManager, info: HomeWithdrawMoneyInfo?) {
        this.info = info
        show(manager, "WithdrawSelectDialogFragment")
    }

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        view.fillNotice(
            "选择提现方式", String.format("提现 ¥%.2f", info?.money ?: 0.0), "提现到微信", "提现到支付宝",
            onConfirm = { onSelect?.invoke(0) }, onCancel = { onSelect?.invoke(1) }
        ) { dismissDialog(true) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): WithdrawSelectDialogFragment = WithdrawSelectDialogFragment()
    }
}
