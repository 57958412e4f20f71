package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice
import com.garrilix.walk.dialog.setText

/**
 * The sign-in balance: type 1 what is left to withdraw, 2 remind me, 3 withdraw tomorrow, 4
 * withdraw after a video. The button reports the type to [onClick], the close icon to [onClose].
 */
@SuppressLint("ViewConstructor")
class UserSignInBalanceDialog(
    private val activity: Activity,
    private val type: Int?,
    private val money: String,
    private val isVideoButtonReady: Boolean?,
    private val ruleLinkUrl: String?,
    private val balanceText: String?,
    private val onClick: (Int) -> Unit,
    private val onClose: (Int) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        val kind = type ?: 1
        val title = when (kind) {
            2 -> "提醒我提现"
            3 -> "明日可提现"
            4 -> "签到余额提现"
            else -> "剩余可提现金额"
        }
        val button = when (kind) {
            2 -> "提醒我"
            3 -> "明日再来"
            4 -> "看视频提现"
            else -> if (isVideoButtonReady == true) "看视频继续提现" else "继续提现"
        }
        contentView.fillNotice(title, (balanceText ?: "签到余额") + " ¥" + money, button, onConfirm = {
            dismiss()
            onClick(kind)
        }) {
            dismiss()
            onClose(kind)
        }
        if (!TextUtils.isEmpty(ruleLinkUrl)) {
            contentView.setText(R.id.linkTv, "提现规则")
                ?.setOnClickListener { WebViewActivity.launch(activity, ruleLinkUrl, "提现规则", true) }
        }
    }
}
