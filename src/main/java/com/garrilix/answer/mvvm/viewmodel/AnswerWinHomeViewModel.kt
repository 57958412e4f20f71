/*
 * Drives the challenge home: each action posts one backend request and publishes the reply to its
 * own private LiveData, which the screen reads through the matching getter. Most calls go through
 * request, which toasts any error before passing the data on, while requestHomeData and
 * verifyCaptcha call the client directly and toast nothing. takeLives and bindPhone first wait for
 * a reward video or the one-tap phone service.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The 1000-yuan challenge's home: its data, sign-up, lives, results and withdraws, from the
 * backend. A refusal is told in a toast.
 */
class AnswerWinHomeViewModel : BaseViewModel() {
    private val client = HttpClient()
    private val homeDataResult = MutableLiveData<Resource<AnswerWinHomeBean>?>()
    private val withdrawInfoResult = MutableLiveData<WithdrawInfoBean?>()
    private val signUpResult = MutableLiveData<String?>()
    private val takeLivesResult = MutableLiveData<TakeLivesBean.Result?>()
    private val answerResult = MutableLiveData<AnswerQYResultBean.Result?>()
    /**
     * This and the other Boolean results below hold whether the request's reply had data.
     */
    private val bindPhoneResult = MutableLiveData<Boolean>()
    private val alipayAuthResult = MutableLiveData<AlipayAuthBean?>()
    private val verifyPhoneResult = MutableLiveData<Boolean>()
    private val captchaVerifyResult = MutableLiveData<YiDunVerifyBean.Result>()
    private val captchaErrorResult = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    private val withdrawResult = MutableLiveData<WithdrawResultBean.Result?>()
    private val applyWithdrawResult = MutableLiveData<Boolean>()
    private val goAnswerResult = MutableLiveData<Boolean>()

    /**
     * The Alipay authorisation request's parameters.
     */
    class AlipayAuthBean {
        // Set only when a reply is parsed, since the parser writes it through reflection.
        private val auth_str: String? = null

        fun getAuth_str(): String? = auth_str
    }

    fun getHomeDataResult(): LiveData<Resource<AnswerWinHomeBean>?> = homeDataResult
    fun getWithdrawInfoResult(): LiveData<WithdrawInfoBean?> = withdrawInfoResult
    fun getSignUpResult(): LiveData<String?> = signUpResult
    fun getTakeLivesResult(): LiveData<TakeLivesBean.Result?> = takeLivesResult
    fun getAnswerResult(): LiveData<AnswerQYResultBean.Result?> = answerResult
    fun getBindPhoneResult(): LiveData<Boolean> = bindPhoneResult
    fun getAlipayAuthResult(): LiveData<AlipayAuthBean?> = alipayAuthResult
    fun getVerifyPhoneResult(): LiveData<Boolean> = verifyPhoneResult
    fun getCaptchaVerifyResult(): LiveData<YiDunVerifyBean.Result> = captchaVerifyResult
    fun getCaptchaErrorResult(): LiveData<YiDunVerifyErrorBean.Result?> = captchaErrorResult
    fun getWithdrawResult(): LiveData<WithdrawResultBean.Result?> = withdrawResult
    fun getApplyWithdrawResult(): LiveData<Boolean> = applyWithdrawResult
    fun getGoAnswerResult(): LiveData<Boolean> = goAnswerResult

    /**
     * Posts to path and toasts a non-null error, then always calls answer with the data and error,
     * so every caller's answer also runs on failure with null data.
     */
    private inline fun <reified T> request(path: String, params: Map<String, String?> = emptyMap(), crossinline answer: (T?, String?) -> Unit) {
        client.post<T>(path, params, T::class.java) { data, error ->
            if (error != null) ToastHelper.showToast(error)
            answer(data, error)
        }
    }

    fun requestHomeData() = client.post<AnswerWinHomeBean>("answer/winHome", emptyMap(), AnswerWinHomeBean::class.java) { data, error ->
        homeDataResult.value = Resource.of(data, error)
    }

    /**
     * withdrawInfoResult receives null when the request fails, after the toast.
     */
    fun requestWithdrawInfo() = request<WithdrawInfoBean>("answer/withdrawInfo") { data, _ -> withdrawInfoResult.value = data }

    /**
     * Publishes the reply text, or null on failure.
     */
    fun signUp() = request<String>("answer/signUp") { data, _ -> signUpResult.value = data }

    /**
     * Free lives come after a reward video watched to its end.
     */
    fun takeLives() {
        // With no activity on top, nothing happens and takeLivesResult keeps its value.
        val activity = AppNavigator.getInstance().getTopActivity() ?: return
        BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
            if (rewarded) request<TakeLivesBean.Result>("answer/takeLives") { data, _ -> takeLivesResult.value = data }
            else takeLivesResult.value = null
        }
    }

    /**
     * answerResult gets null on failure as well as the result on success.
     */
    fun requestAnswerResult() = request<AnswerQYResultBean.Result>("answer/result") { data, _ -> answerResult.value = data }

    /**
     * goAnswerResult becomes true only when the restart reply has data, and false after a refused
     * restart.
     */
    fun restartChallenge() = request<Any>("answer/restart") { data, _ -> goAnswerResult.value = data != null }

    fun withdraw(step: String, withdrawId: String, type: String) =
        request<WithdrawResultBean.Result>("answer/withdraw", mapOf("step" to step, "withdraw_id" to withdrawId, "type" to type)) { data, _ ->
            if (data != null) withdrawResult.value = data
        }

    fun verifyCaptcha(validate: String, captchaId: String) =
        client.post<Any>("withdraw/verifyCaptcha", mapOf("validate" to validate, "captcha_id" to captchaId), Any::class.java) { data, _ ->
            if (data != null) captchaVerifyResult.value = YiDunVerifyBean.Result(true) else reportCaptchaFail()
        }

    fun reportCaptchaFail() = request<YiDunVerifyErrorBean.Result>("answer/captchaFail") { data, _ -> captchaErrorResult.value = data }

    fun verifyPhone(token: String, accessCode: String) =
        request<Any>("withdraw/verifyPhone", mapOf("phone_token" to token, "accessCode" to accessCode)) { data, _ -> verifyPhoneResult.value = data != null }

    fun requestAlipayAuth() = request<AlipayAuthBean>("answer/alipayAuth") { data, _ -> alipayAuthResult.value = data }

    /**
     * Binds the device's phone number (through the one-tap phone service) to the account.
     */
    fun bindPhone() = YiDunVerifier.getInstance().setCallback { token, accessCode ->
        request<Any>("answer/bindPhone", mapOf("token" to token, "accessCode" to accessCode)) { data, _ -> bindPhoneResult.value = data != null }
    }

    /**
     * Applies for the passed challenge's prize, paid by WeChat (1) or Alipay (2).
     */
    fun applyWithdraw(type: Int) =
        request<Any>("answer/applyWithdraw", mapOf("type" to type.toString())) { data, _ -> applyWithdrawResult.value = data != null }
}
