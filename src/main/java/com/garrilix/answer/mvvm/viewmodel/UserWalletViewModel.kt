/*
 * Backs the answer wallet. It loads the balance and withdraw rules, runs a withdraw in the phase
 * the caller names, and handles the WeChat bind, the captcha and phone checks, and the limited
 * sign-up. Each reply goes to a public LiveData. The request helper toasts a failure and still
 * passes on the null data, while loadWithdrawInfo hands its error to the screen instead.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.HttpClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import signin.WeChatAuth

/**
 * The answer wallet: its balance and rules, its two-step withdraws and their gates, from the
 * backend. A refusal is told in a toast.
 */
class UserWalletViewModel : BaseViewModel() {
    private val client = HttpClient()
    val loadResult = MutableLiveData<ApiResponse<AnswerWithdrawBean.Result?>?>()
    val withdrawResultLiveData = MutableLiveData<WithdrawResultBean.Result?>()
    val bmCgStatusLiveData = MutableLiveData<String?>()
    val takeLivesLiveData = MutableLiveData<TakeLivesBean.Result?>()
    val bindWxLiveData = MutableLiveData<Boolean>()
    val verifyPhoneLiveData = MutableLiveData<Boolean>()
    val verifyCaptchaLiveData = MutableLiveData<YiDunVerifyBean.Result>()
    /**
     * Typed as read-only for outside callers, while the cast in onCaptchaFailed writes it.
     */
    val yiDunErrorLiveData: LiveData<YiDunVerifyErrorBean.Result?> = MutableLiveData()

    /**
     * Unlike the home model's helper, answer receives only the data, so a caller cannot tell a
     * refusal from an empty reply.
     */
    private inline fun <reified T> request(path: String, params: Map<String, String?>, crossinline answer: (T?) -> Unit) {
        client.post<T>(path, params, T::class.java) { data, error ->
            if (error != null) ToastHelper.showToast(error)
            answer(data)
        }
    }

    fun loadWithdrawInfo() = client.post<AnswerWithdrawBean.Result>("answer/wallet", emptyMap(), AnswerWithdrawBean.Result::class.java) { data, error ->
        loadResult.value = ApiResponse.of(data, error)
    }

    /**
     * Phase "1" checks the withdraw, phase "2" pays it.
     */
    fun requestWithdraw(phase: String, withdrawId: String, type: String) =
        request<WithdrawResultBean.Result>("answer/withdraw", mapOf("step" to phase, "withdraw_id" to withdrawId, "type" to type)) {
            // Also published on failure, as null.
            withdrawResultLiveData.value = it
        }

    /**
     * Asks WeChat for an auth code; it comes back to the wallet as a BindWXEvent.
     */
    fun bindWx(activity: Activity) = WeChatAuth.sendAuth("" + AdPlacement.WALLET_PAGE)

    /**
     * Passes 1 and the code to bindAccount, and bindWxLiveData is true only when a bean came back;
     * any error is toasted first.
     */
    fun bindWxCode(code: String?) = client.bindAccount(1, code) { bean, error ->
        if (error != null) ToastHelper.showToast(error)
        bindWxLiveData.value = bean != null
    }

    /**
     * The limited activity's sign-up: "1" once signed up.
     */
    fun onLimitedPrimary() = request<String>("answer/signUp", emptyMap()) { bmCgStatusLiveData.value = it }

    /**
     * Free lives come after a reward video watched to its end.
     */
    fun takeLives() {
        // Without a top activity no video is shown, and takeLivesLiveData keeps its value.
        val activity = AppNavigator.getInstance().getTopActivity() ?: return
        BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
            if (rewarded) request<TakeLivesBean.Result>("answer/takeLives", emptyMap()) { takeLivesLiveData.value = it }
            else takeLivesLiveData.value = null
        }
    }

    fun verifyCaptcha(validate: String, captchaId: String) =
        client.post<Any>("withdraw/verifyCaptcha", mapOf("validate" to validate, "captcha_id" to captchaId), Any::class.java) { data, _ ->
            if (data != null) verifyCaptchaLiveData.value = YiDunVerifyBean.Result(true) else onCaptchaFailed()
        }

    fun onCaptchaFailed() = request<YiDunVerifyErrorBean.Result>("answer/captchaFail", emptyMap()) {
        (yiDunErrorLiveData as MutableLiveData).value = it
    }

    fun checkPermission(token: String, accessCode: String) =
        request<Any>("withdraw/verifyPhone", mapOf("phone_token" to token, "accessCode" to accessCode)) { verifyPhoneLiveData.value = it != null }
}
