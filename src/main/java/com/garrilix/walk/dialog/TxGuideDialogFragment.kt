package com.garrilix.walk.dialog

import android.view.View
import com.garrilix.walk.R

/**
 * Guides a new user to the first withdraw; the pick is 1 for "go", 0 for closed.
 */
class TxGuideDialogFragment : BaseDialogFragment() {
    private var onPick: ((Int) -> Unit)? = null

    fun setOnPick(listener: (Int) -> Unit) {
        onPick = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        view.fillNotice("新人提现", "走路赚到的钱可以马上提现到微信", "去提现", onConfirm = { pick(1) }) { pick(0) }
    }

    private fun pick(index: Int) {
        dismissDialog(true)
        onPick?.invoke(index)
    }

    companion object {
        @JvmStatic
        fun newInstance(): TxGuideDialogFragment = TxGuideDialogFragment()
    }
}
