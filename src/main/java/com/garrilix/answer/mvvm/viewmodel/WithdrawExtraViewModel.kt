/*
 * Loads the extra withdraw's progress and pays it out. doWithdraw is re-entered after each gate: a
 * pending captcha, a pending phone check, or no bound account starts that gate and returns. Once
 * the backend or an EventBus event confirms the gate, its flag is cleared and doWithdraw runs
 * again at step 1. activity and withdrawInfo keep the current withdraw for these re-entries.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import signin.WeChatAuth

/**
 * The withdraw video-progress dialog's data and actions.
 */
class WithdrawExtraViewModel : BaseViewModel() {
    val infoLiveData = MutableLiveData<EwjlBean>()
    val remainNumLiveData = MutableLiveData<Int>()
    val goldDialogLiveData = MutableLiveData<Boolean>()
    val withdrawResultLiveData = MutableLiveData<WithdrawInfoBean>()
    var countDownTimer: CountDownTimer? = null
    /**
     * Set false here when the apply reply ends the withdraw or when a check fails.
     */
    var isLoading = false
    var withdrawInfo: WithdrawInfoBean? = null

    private val client = HttpClient()
    private var activity: Activity? = null

    fun initActivity(activity: Activity) {}

    fun loadWithdrawInfo(type: String) {
        client.post<EwjlBean>("withdraw/extraInfo", mapOf("type" to type), EwjlBean::class.java) { info, _ ->
            info?.let {
                // A reply without remainNum counts as 0, and a failed reply changes neither
                // LiveData.
                remainNumLiveData.value = it.remainNum ?: 0
                infoLiveData.value = it
            }
        }
    }

    /**
     * Pays the extra withdraw out through the withdraw screen's checks: the captcha and the phone
     * check that [info] asks for (the text-message check when the one-tap check can't), a WeChat
     * bind when no account is bound, then step 1 checks it and step 2 pays it to the bound Alipay
     * account, else WeChat. The paid withdraw goes to withdrawResultLiveData, a refusal to a toast.
     */
    fun doWithdraw(activity: Activity, info: WithdrawInfoBean, step: Int) {
        this.activity = activity
        withdrawInfo = info
        // Registered once so the phone-check and WeChat-bind events reach this model; later calls
        // leave the registration as is.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The gates are taken in order and each returns at once, so only one runs per call: a
        // withdraw that needs both a captcha and a phone check does the captcha now and the phone
        // check on the next call.
        when {
            info.isVerifyCaptcha -> return Captcha.getInstance().init(CaptchaConfiguration.Builder().captchaId(info.captchaId).listener(object : CaptchaListener {
                override fun onReady() {}

                override fun onValidate(result: String, validate: String, msg: String) =
                    check("withdraw/verifyCaptcha", mapOf("validate" to validate)) { info.isVerifyCaptcha = false }

                override fun onError(code: Int, msg: String) {}

                override fun onClose(closeType: Captcha.CloseType) {}
            }).build(activity)).validate()
            info.isVerifyPhone != 0 -> return YiDunVerifier.getInstance().setCallback { token, accessCode ->
                if (token.isEmpty()) activity.startActivity(Intent(activity, MessageAuthActivity::class.java).putExtra("position", AUTH_POSITION))
                else check("withdraw/verifyPhone", mapOf("phone_token" to token, "accessCode" to accessCode)) { info.isVerifyPhone = 0 }
            }
            // When neither Alipay nor WeChat is bound, WeChat auth starts and its code comes back
            // as a BindWXEvent tagged WX_BIND.
            !info.bindZfb && !info.bindWx -> return WeChatAuth.sendAuth(WX_BIND)
        }
        // A bound Alipay account wins with payType 2, and having only WeChat bound gives 1.
        val payType = if (info.bindZfb) 2 else 1
        val params = mapOf("money" to info.amount.toString(), "withdrawId" to info.withdrawId, "type" to info.type, "step" to step.toString(), "payType" to payType.toString())
        client.post<WithdrawResult>("withdraw/apply", params, WithdrawResult::class.java) { result, error ->
            if (result?.prepay == "1") return@post doWithdraw(activity, info, 2)
            isLoading = false
            if (result == null) return@post ToastHelper.showToast(error)
            withdrawResultLiveData.value = info.apply {
                status = payType
                tips = result.withdraw_tips2
            }
        }
    }

    /**
     * A check's answer at the backend: once it passed, [pass] marks it done and the withdraw goes on.
     */
    private fun check(path: String, params: Map<String, String>, pass: () -> Unit) =
        client.post<Any>(path, params, Any::class.java) { answer, error -> goOn(answer, error, pass) }

    /**
     * A failed check or bind toasts its error and stops the withdraw. A passed one runs pass and
     * restarts doWithdraw at step 1, unless activity is gone.
     */
    private fun goOn(answer: Any?, error: String?, pass: () -> Unit) {
        if (answer == null) {
            isLoading = false
            return ToastHelper.showToast(error)
        }
        pass()
        withdrawInfo?.let { doWithdraw(activity ?: return, it, 1) }
    }

    @Subscribe
    fun onUserVerity(event: UserVerityEvent) {
        // Only a text-message success tagged for this model counts; it clears the phone gate and
        // resumes at step 1.
        if (event.position == AUTH_POSITION && event.isSuccess) withdrawInfo?.let {
            it.isVerifyPhone = 0
            doWithdraw(activity ?: return, it, 1)
        }
    }

    @Subscribe
    fun onBindWX(event: BindWXEvent) {
        // Only codes tagged WX_BIND are bound, and success marks WeChat as bound and resumes the
        // withdraw.
        if (event.position == WX_BIND) client.bindAccount(1, event.code) { bean, error -> goOn(bean, error) { withdrawInfo?.bindWx = true } }
    }

    /**
     * The reward video, watched to its end after the notice before it, counts toward the progress,
     * which then reloads.
     */
    fun showAd(activity: Activity, placement: Int) {
        // A counted video reloads the progress of type "1", and a refusal is toasted.
        client.post<Any>("withdraw/video", mapOf("placement" to placement.toString()), Any::class.java) { answer, error ->
            if (answer == null) ToastHelper.showToast(error) else loadWithdrawInfo("1")
        }
    }

    fun clear() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    private companion object {
        const val AUTH_POSITION = "WithdrawExtraDialogFragment"
        const val WX_BIND = "withdraw-extra-bind"
    }
}
