package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice
import com.garrilix.walk.dialog.setText
import com.lxj.xpopup.core.BasePopupView

/**
 * The sign-in balance: type 1 what is left to withdraw (MyTodaySignBalanceDialog), 2 remind me and
 * 3 withdraw tomorrow (MyTomorrowSignBalanceDialog), 4 withdraw after a video (this popup). The
 * button reports the type to [onClick], the close icon to [onClose].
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
        contentView.fillNotice("签到余额提现", (balanceText ?: "签到余额") + " ¥" + money, "看视频提现", onConfirm = {
            dismiss()
            onClick(4)
        }) {
            dismiss()
            onClose(4)
        }
        if (!TextUtils.isEmpty(ruleLinkUrl)) {
            contentView.setText(R.id.linkTv, "提现规则")
                ?.setOnClickListener { WebViewActivity.launch(activity, ruleLinkUrl, "提现规则", true) }
        }
    }

    private var full: BasePopupView? = null

    override fun show(): BasePopupView {
        val kind = type ?: 1
        if (kind == 4) return super.show()
        val result = { code: Int -> if (code == 0) onClose(kind) else if (code == 1) onClick(kind) }
        val text = (balanceText ?: "签到余额") + " ¥" + money
        full = if (kind == 1) MyTodaySignBalanceDialog(activity, true, "", text, ruleLinkUrl ?: "", false, 0L, result).show()
        else MyTomorrowSignBalanceDialog(activity, true, "", text, result).show()
        return this
    }

    override fun isShow(): Boolean = full?.isShow() ?: super.isShow()

    override val lifecycle: Lifecycle
        get() = full?.lifecycle ?: super.lifecycle

    override fun dismiss() {
        if (full != null) full?.dismiss() else super.dismiss()
    }
}
