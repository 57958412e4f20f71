/*
 * Dialog on the shared notice layout. showDialog stores the amount, name and reason, then shows
 * the dialog. initView builds the message from those values when the view is created. Confirm and
 * cancel each dismiss first and then call their listener, and the close icon acts as cancel.
 */
package com.garrilix.walk.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R

/**
 * A withdraw paid by hand: asks the user to add the customer service's WeChat account ([reason])
 * to receive the money.
 */
class AtmWithDrawAddKFDialogFragment : BaseDialogFragment() {
    private var money = ""
    private var name = ""
    private var reason = ""
    private var onCancel: (() -> Unit)? = null
    private var onConfirm: (() -> Unit)? = null

    /**
     * The values must be given before showing. They live only in fields, so a bare show, or a
     * fragment recreated by the system, shows empty strings.
     */
    fun showDialog(manager: FragmentManager, tag: String, money: String, name: String, reason: String) {
        this.money = money
        this.name = name
        this.reason = reason
        show(manager, tag)
    }

    fun setOnCancel(listener: () -> Unit) {
        onCancel = listener
    }

    fun setOnConfirm(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        // One lambda serves both cancel and close, so the two paths cannot drift apart.
        val cancel: () -> Unit = {
            dismissDialog(true)
            onCancel?.invoke()
        }
        view.fillNotice(
            "提现审核中", "$name 的 ¥$money 提现已提交\n请添加客服微信 $reason 领取", "去微信添加", "取消",
            onConfirm = {
                dismissDialog(true)
                onConfirm?.invoke()
            }, onCancel = cancel, onClose = cancel
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): AtmWithDrawAddKFDialogFragment = AtmWithDrawAddKFDialogFragment()
    }
}
