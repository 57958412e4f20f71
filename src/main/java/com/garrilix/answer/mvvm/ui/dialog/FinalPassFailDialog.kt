package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice

/**
 * The last sign-up failed too: the button restarts the challenge; the caller closes the popup
 * once that is done.
 */
@SuppressLint("ViewConstructor")
class FinalPassFailDialog(activity: Activity, private val onRestart: () -> Unit) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        contentView.fillNotice("闯关失败", "闯关机会已用完，重新开始挑战吧", "重新开始", onConfirm = onRestart) { dismiss() }
    }
}
