/*
 * Holds the rain tab's state as LiveData that the tab observes, each value filled from a backend
 * answer. Reward videos gate both the start of a play and the video task, and the answer only goes
 * to the backend when the video was watched. Withdrawing first loads withdrawInfo, then posts the
 * withdraw; the captcha check reports through the same withdrawResult, and the phone checks report
 * through bindMobile. For the WeChat bind and the text-message check, the view model registers
 * itself on EventBus and filters events by position. The two count-down timers and the EventBus
 * registration are ended in onCleared.
 */
package com.garrilix.jxjb.redenveloprain.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.bean.Renwu
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.AdScene
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import signin.WeChatAuth
import unnamed.StatisticsHelper

/**
 * The rain tab's data: the red info, plays, tasks and the tab's withdraw, all from the backend.
 */
class RedEnvelopRainViewModel : BaseViewModel() {

    /**
     * Parsed from the rain/info answer; each field stays null or 0 when the backend leaves it out.
     */
    class RedInfo {
        var updateType = 0
        var renwu: List<Renwu>? = null
        var nextTime: Long? = null
        var red: String? = null
        var is_zf: Boolean? = null
        var is_wx: Boolean? = null
        var user_pic: String? = null
        var user_name: String? = null
        var wt_gold: Int? = null
        var wt_gold_cha: Int? = null
        var cha: String? = null
        var cha_gold: Int? = null
        var shengYuTimes: String? = null
        var is_over: Int? = null
        var is_cool: Int? = null
        var cooling_duration: Int? = null
        var gz_url: String? = null
        var kefu_url: String? = null
    }

    /**
     * Parsed from the rain/withdrawInfo answer. Code outside this class changes the two verify
     * flags only through setVerifyCaptcha and setVerifyPhone.
     */
    class WithdrawInfo {
        var isZf: Boolean? = null
        var isWx: Boolean? = null
        var money: String? = null
        var tid: String? = null
        var type: String? = null
        var isVerifyCaptcha: Boolean? = null
            private set
        var isVerifyPhone: Boolean? = null
            private set
        var captchaId: String = ""
        var verifyMode: String = ""

        fun setVerifyCaptcha(verify: Boolean) {
            isVerifyCaptcha = verify
        }

        fun setVerifyPhone(verify: Boolean) {
            isVerifyPhone = verify
        }
    }

    val firstEnterInfo = MutableLiveData<FirstEnterInfoBean>()
    val redInfo = MutableLiveData<RedInfo>()
    val withdrawInfo = MutableLiveData<WithdrawInfo>()
    val balanceExpireTime = MutableLiveData<String>()
    val countdown = MutableLiveData<String>()
    val newUserReward = MutableLiveData<Int>()
    val keepCount = MutableLiveData<Boolean>()
    val changeChannel = MutableLiveData<Boolean>()
    val consumeSuccess = MutableLiveData<Boolean>()
    val taskRefresh = MutableLiveData<Boolean>()
    val rewardEvent = MutableLiveData<Any?>()
    val withdrawResult = MutableLiveData<Any?>()
    val verifyResult = MutableLiveData<List<String>>()
    val bindMobile = MutableLiveData<Boolean>()

    /**
     * Public so the tab can cancel it; each start replaces the earlier timer.
     */
    var coolingTimer: CountDownTimer? = null
    private var expireTimer: CountDownTimer? = null
    /**
     * Written by prepareAdTask and read by showAd, so prepareAdTask must run first or the task id
     * is sent as null.
     */
    private var adTaskId: String? = null
    private val client = HttpClient()

    /**
     * type goes to the backend as text; refreshes send 0, and the step after choosing a pay type
     * sends 1.
     */
    fun requestRedInfo(type: Int) {
        client.post<RedInfo>("rain/info", mapOf("type" to type.toString()), RedInfo::class.java) { info, error ->
            if (info != null) redInfo.value = info else ToastHelper.showToast(error)
        }
    }

    fun refreshData() {
        client.post<FirstEnterInfoBean>("rain/first", emptyMap(), FirstEnterInfoBean::class.java) { bean, _ ->
            if (bean == null) return@post
            firstEnterInfo.value = bean
            // newUserReward is set only for a positive reward, so observers see no value when
            // there is none.
            if (bean.reward > 0) newUserReward.value = bean.reward
        }
    }

    fun initVerify(activity: Activity) {}

    fun dispatchEvent(activity: Activity, code: Int) {
        // Code 3, for example, sends the event "red_rain_event_3".
        StatisticsHelper.onEvent(activity, "red_rain_event_$code")
    }

    /**
     * The balance lapses when [seconds] run out: the text counts down in h:m:s.
     */
    fun startExpireCountdown(seconds: Long) {
        // Cancelling first keeps a single timer writing balanceExpireTime.
        expireTimer?.cancel()
        expireTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(left: Long) {
                val s = left / 1000
                // left 3,725,000 ms gives s = 3,725, shown as "01:02:05".
                balanceExpireTime.value = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
            }

            override fun onFinish() {
                // Reloads the tab once the balance has lapsed.
                requestRedInfo(0)
            }
        }.start()
    }

    /**
     * The cooling pause counts down for [seconds]; at its end the tab asks the backend for its
     * state again, which sets the start button.
     */
    fun startCoolingCountdown(seconds: Long) {
        coolingTimer?.cancel()
        coolingTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(left: Long) {
                // The +1 rounds up: left 59,400 ms gives s = 60, shown as "01:00后可玩".
                val s = left / 1000 + 1
                countdown.value = String.format("%02d:%02d后可玩", s / 60, s % 60)
            }

            override fun onFinish() {
                requestRedInfo(0)
            }
        }.start()
    }

    /**
     * A play costs a reward video: watched to its end, the backend counts the play and the rain
     * starts.
     */
    fun showRewardVideo(activity: Activity, scene: AdScene) {
        // An unfinished video posts nothing, so no play is used up.
        BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
            if (!rewarded) return@showRewardVideo
            client.post<Any>("rain/start", mapOf("scene" to scene.name), Any::class.java) { answer, error ->
                if (answer == null) return@post ToastHelper.showToast(error)
                // Both flags are set only after the backend accepted the start.
                consumeSuccess.value = true
                keepCount.value = true
            }
        }
    }

    fun requestFullWithdraw() {
        client.post<WithdrawInfo>("rain/withdrawInfo", emptyMap(), WithdrawInfo::class.java) { info, error ->
            if (info != null) withdrawInfo.value = info else ToastHelper.showToast(error)
        }
    }

    fun confirmFullWithdraw() = requestFullWithdraw()

    fun withdraw(money: String, tid: String, type: String, step: String, payType: String) {
        val params = mapOf("money" to money, "tid" to tid, "type" to type, "step" to step, "payType" to payType)
        // Success and failure go to the same LiveData, so the observer tells them apart by type
        // (WithdrawResult or RequestFailModel); only a success reloads the info.
        client.post<WithdrawResult>("rain/withdraw", params, WithdrawResult::class.java) { result, error ->
            withdrawResult.value = result ?: RequestFailModel(error)
            if (result != null) requestRedInfo(0)
        }
    }

    fun startCaptchaVerify(activity: Activity, captchaId: String, verifyMode: String) {
        val listener = object : CaptchaListener {
            override fun onReady() {}

            override fun onValidate(result: String, validate: String, msg: String) {
                // Posts the captcha's validate string with verifyMode; the answer goes to
                // withdrawResult, a YiDunVerifyBean when accepted and a RequestFailModel
                // otherwise.
                client.post<Any>("rain/verifyCaptcha", mapOf("validate" to validate, "mode" to verifyMode), Any::class.java) { answer, error ->
                    withdrawResult.value = if (answer != null) YiDunVerifyBean() else RequestFailModel(error)
                }
            }

            override fun onError(code: Int, msg: String) {}

            override fun onClose(closeType: Captcha.CloseType) {}
        }
        // Builds the configuration with captchaId and the listener, then starts the check.
        Captcha.getInstance().init(CaptchaConfiguration.Builder().captchaId(captchaId).listener(listener).build(activity)).validate()
    }

    /**
     * The one-tap phone check: the tab asks for the phone permission (request 1002) and gets the
     * token when it is granted.
     */
    fun startPhoneVerify(activity: Activity) {
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it is RedEnvelopRainFragment }
            ?.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 1002)
    }

    /**
     * Reports through bindMobile, the same LiveData that the text-message check sets when it
     * passes.
     */
    fun verifyPhone(token: String, accessCode: String) {
        client.post<Any>("rain/verifyPhone", mapOf("phone_token" to token, "accessCode" to accessCode), Any::class.java) { answer, error ->
            if (answer != null) bindMobile.value = true else ToastHelper.showToast(error)
        }
    }

    /**
     * The one-tap check gave no token: the text-message check takes its place, and once it passed
     * the withdraw goes on as after the one-tap check.
     */
    fun showBindPhone(activity: Activity) {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        activity.startActivity(Intent(activity, MessageAuthActivity::class.java).putExtra("position", AUTH_POSITION))
    }

    @Subscribe
    fun onUserVerity(event: UserVerityEvent) {
        // Events for other positions or failed checks are ignored.
        if (event.position == AUTH_POSITION && event.isSuccess) bindMobile.value = true
    }

    fun claimTask(id: Int) {
        // The info is reloaded whether or not the claim succeeded, so the task rows match the
        // backend either way.
        client.post<Any>("rain/task/claim", mapOf("id" to id.toString()), Any::class.java) { answer, error ->
            if (answer == null) ToastHelper.showToast(error)
            requestRedInfo(0)
        }
    }

    fun startTask(renWuId: String) {
        // The answer and any error are dropped.
        client.post<Any>("rain/task/start", mapOf("renWuId" to renWuId), Any::class.java) { _, _ -> }
    }

    fun prepareAdTask(renWuId: String?) {
        adTaskId = renWuId
    }

    /**
     * The video task: watched to its end, the backend marks the task done.
     */
    fun showAd(activity: Activity, placement: Int) {
        BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
            if (!rewarded) return@showRewardVideo
            val params = mapOf("renWuId" to adTaskId, "placement" to placement.toString())
            // The info is reloaded on any answer, even a failed one.
            client.post<Any>("rain/task/video", params, Any::class.java) { _, _ -> requestRedInfo(0) }
        }
    }

    /**
     * The account to withdraw to; the backend answers with the sign-up page when not signed up.
     */
    fun selectWithdrawType(payType: Int) {
        // Reloads with type 1 whatever the backend answered.
        client.post<Any>("rain/payType", mapOf("payType" to payType.toString()), Any::class.java) { _, _ -> requestRedInfo(1) }
    }

    /**
     * Signs up with WeChat: its auth code (a BindWXEvent for this tab) binds the account at the
     * backend, and the bound user, or the refusal, goes to rewardEvent.
     */
    fun bindWechat() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // WX_BIND marks this request, and onBindWX answers only to events carrying it.
        WeChatAuth.sendAuth(WX_BIND)
    }

    @Subscribe
    fun onBindWX(event: BindWXEvent) {
        // Bind events from other screens are left alone, and the view model stays registered for
        // them.
        if (event.position != WX_BIND) return
        // Unregistering after the first matching event means a later bind elsewhere is not handled
        // here.
        EventBus.getDefault().unregister(this)
        client.bindAccount(1, event.code) { bean, error ->
            rewardEvent.value = bean ?: error
        }
    }

    override fun onCleared() {
        // Stops the timers so that none of them calls requestRedInfo after the view model is
        // cleared.
        EventBus.getDefault().unregister(this)
        coolingTimer?.cancel()
        expireTimer?.cancel()
    }

    /**
     * Position keys that tie EventBus answers to requests made by this view model.
     */
    private companion object {
        const val WX_BIND = "RedEnvelopRain"
        const val AUTH_POSITION = "RedEnvelopRainFragment"
    }
}
