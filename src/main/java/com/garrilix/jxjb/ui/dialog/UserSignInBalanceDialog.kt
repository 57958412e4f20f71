package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice
import com.garrilix.walk.dialog.setText
import com.lxj.xpopup.core.BasePopupView

/**
 * The sign-in balance: type 1 what is left to withdraw, 2 remind me, 3 withdraw tomorrow, 4
 * withdraw after a video. The button reports the type to [onClick], the close icon to [onClose].
 * Types 1-3 show in their full forms instead: today's balance (MyTodaySignBalanceDialog) and
 * tomorrow's (MyTomorrowSignBalanceDialog), whose close (0) and button (1) report the type.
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

    private var full: BasePopupView? = null

    override fun onShow() {
        super.onShow()
        val kind = type ?: 1
        if (kind == 4 || full != null) return
        val result = { code: Int -> if (code == 0) onClose(kind) else if (code == 1) onClick(kind) }
        val text = (balanceText ?: "签到余额") + " ¥" + money
        super.dismiss()
        full = if (kind == 1) MyTodaySignBalanceDialog(activity, true, "", text, ruleLinkUrl ?: "", false, 0L, result).show()
        else MyTomorrowSignBalanceDialog(activity, true, "", text, result).show()
    }

    override fun isShow(): Boolean = full?.isShow() ?: super.isShow()

    override fun dismiss() {
        if (full != null) full?.dismiss() else super.dismiss()
    }
}
