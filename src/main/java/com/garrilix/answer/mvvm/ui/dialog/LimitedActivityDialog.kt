/*
 * Fills the shared notice layout with the activity invitation and routes its three actions to the
 * listener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice
import com.garrilix.walk.dialog.setText

/**
 * The limited-time idiom challenge: go and play, read its rules, or close.
 */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: OnDialogClickListener) : BaseCenterPopup(activity) {

    interface OnDialogClickListener {
        fun onGoPlay()

        fun onRuleClick()

        fun onClose()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        // The confirm and close actions both dismiss first and then tell the listener, while the
        // rules link leaves the popup open.
        contentView.fillNotice("限时闯关活动", "闯关赢现金，限时开放", "去玩玩", onConfirm = {
            dismiss()
            listener.onGoPlay()
        }) {
            dismiss()
            listener.onClose()
        }
        // setText may give null, and the safe call then sets no rules listener.
        contentView.setText(R.id.linkTv, "活动规则")?.setOnClickListener { listener.onRuleClick() }
    }
}
