/*
 * Popup on the shared notice layout. Its button dismisses the popup, plays a reward video first
 * when needVideo is set, and then posts to the withdraw endpoint. The response's money, or "" on
 * failure, goes to onMoney. The close icon dismisses and calls onClose instead.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup

/**
 * The new user's targeted (RTA) withdraw: the button (after a reward video when [needVideo]) asks
 * the backend to pay it; [onMoney] hears the amount paid, or "" when it was refused.
 */
@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog(
    private val activity: Activity,
    private val needVideo: Boolean,
    private val onMoney: (String) -> Unit,
    private val onClose: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        // The popup is dismissed before either path, so it is already gone when the video or the
        // request result arrives.
        contentView.fillNotice("新人专享提现", "完成新人任务，现金马上到账", if (needVideo) "看视频提现" else "立即提现", onConfirm = {
            dismiss()
            if (needVideo) {
                // withdraw runs only when the video reports true. On false, neither onMoney nor
                // onClose is called.
                BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { if (it) withdraw() }
            } else {
                withdraw()
            }
        }) {
            // Only the close icon reaches onClose. The button path never calls it.
            dismiss()
            onClose()
        }
    }

    private fun withdraw() {
        // The request posts an empty body. On failure data is null, so msg is shown as a toast.
        HttpClient().post<WithdrawResult>("home/rta_withdraw", emptyMap(), WithdrawResult::class.java) { data, msg ->
            if (data == null) ToastHelper.showToast(msg)
            // This static field is overwritten on every result, including with null after a
            // failure.
            NewWithdrawSuccessDialog.answer = data
            // A null result sends "", so the listener tells success from failure by an empty
            // string.
            onMoney(data?.money ?: "")
        }
    }

    companion object {
        /**
         * The popup is built and shown through XPopup at once. There is no separate step to set
         * its listeners.
         */
        fun show(activity: Activity, needVideo: Boolean, onMoney: (String) -> Unit, onClose: () -> Unit) {
            XPopup.Builder(activity).asCustom(HomeRtaWithdrawDialog(activity, needVideo, onMoney, onClose)).show()
        }
    }
}
