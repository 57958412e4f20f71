package com.garrilix.walk.home.presenter

import android.app.Activity
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import signin.WeChatAuth

/**
 * The zero-threshold red packet's withdrawal: the phone is checked (stage 0 asks the page for the
 * phone permission first), the WeChat account bound when it isn't, then the backend pays the red
 * packet out (stage 1).
 */
class HongBaoTxPresenter(private val activity: Activity, private val onStage: (Int) -> Unit) {

    fun start() = onStage(0)

    /**
     * The phone permission is there: the phone is checked.
     */
    fun refresh() = verifyPhone()

    fun verifyPhone() {
        YiDunVerifier.getInstance().setCallback { token, _ -> if (token.isNotEmpty()) onUserVerified() }
    }

    fun onUserVerified() {
        HttpClient().post<Any>("home/hongbaoWithdraw", emptyMap(), Any::class.java) { answer, error ->
            when {
                answer != null -> onStage(1)
                error == NEED_WECHAT -> WeChatAuth.sendAuth("HongBaoTxPresenter")
                else -> ToastHelper.showToast(error)
            }
        }
    }

    fun bindWx(code: String?) {
        HttpClient().bindAccount(1, code) { bean, error ->
            if (bean != null) onUserVerified() else ToastHelper.showToast(error)
        }
    }

    companion object {
        const val NEED_WECHAT = "请先绑定微信"
    }
}
