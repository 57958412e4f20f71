/*
 * Shows the home balance in the shared notice layout and passes the user's two actions,
 * withdrawing and opening the records, to a listener the caller sets.
 */
package com.garrilix.walk.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.walk.R

/**
 * The home balance: its amount, a withdraw button and the link to the withdraw records.
 */
class MoneyWithdrawDialogFragment : BaseDialogFragment() {

    interface OnWithdrawListener {
        fun onWithdrawMoney()

        fun onWithdrawDataClick()
    }

    private var listener: OnWithdrawListener? = null
    private var info: HomeWithdrawMoneyInfo? = null

    fun setOnWithdrawListener(listener: OnWithdrawListener) {
        this.listener = listener
    }

    /**
     * Stores info before showing because initView reads it when the view is built; a null info
     * shows ¥0.00.
     */
    fun showDialog(manager: FragmentManager, info: HomeWithdrawMoneyInfo?) {
        this.info = info
        show(manager, "MoneyWithdrawDialogFragment")
    }

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        // The amount is rounded to two decimals, so 3.456 shows ¥3.46. Withdrawing closes the
        // dialog before the listener runs, and the trailing lambda only closes it.
        view.fillNotice("我的余额", String.format("¥%.2f", info?.money ?: 0.0), "立即提现", onConfirm = {
            dismissDialog(true)
            listener?.onWithdrawMoney()
        }) { dismissDialog(true) }
        // The records link leaves the dialog open. If setText returns null, no click handler is
        // bound.
        view.setText(R.id.linkTv, "提现记录")?.setOnClickListener { listener?.onWithdrawDataClick() }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MoneyWithdrawDialogFragment = MoneyWithdrawDialogFragment()
    }
}
