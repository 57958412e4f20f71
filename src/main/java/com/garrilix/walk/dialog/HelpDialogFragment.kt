package com.garrilix.walk.dialog

import android.view.View
import com.garrilix.walk.R

/**
 * The home's help: how steps turn into gold and gold into money.
 */
class HelpDialogFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        view.fillNotice(
            "帮助",
            "走路的步数换成金币，每天的步数越多金币越多。\n金币和红包攒成余额后可以提现到微信或支付宝。",
            "我知道了",
            onConfirm = { dismissDialog(true) }
        ) { dismissDialog(true) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HelpDialogFragment = HelpDialogFragment()
    }
}
