/*
 * Shows a challenge's result in the shared notice layout and maps type to the button code the
 * caller receives: type 0 sends 1 and any other type sends 0.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice

/**
 * A challenge's result: type 0 passed (button 1, withdraw), type 1 failed with sign-ups left
 * (button 0, try again). [onClosed] runs once it is gone.
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val type: Int,
    private val result: AnswerQYResultBean.Result?,
    private val onButton: (Int) -> Unit,
    private val onClosed: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        val button = if (type == 0) 1 else 0
        // A null result shows 0 as the level or sign-up count instead of failing.
        val msg = if (type == 0) "恭喜您闯过${result?.getCg_num() ?: 0}关，可申请提现"
        else "本次闯关未完成，还有${result?.getBm_surplus_count() ?: 0}次闯关机会"
        contentView.fillNotice(if (type == 0) "闯关成功" else "闯关失败", msg, if (type == 0) "去提现" else "再闯一次", onConfirm = {
            dismiss()
            onButton(button)
        }) { dismiss() }
    }

    /**
     * Runs onClosed after every dismissal, whether it came from the button or from the close
     * action.
     */
    override fun onDismiss() {
        super.onDismiss()
        onClosed()
    }
}
