package com.garrilix.walk.home.presenter

import android.app.Activity
import android.view.View
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeMainUserDataBean
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.home.view.HomeStepView
import org.greenrobot.eventbus.EventBus
import unnamed.HomeCallback
import unnamed.SpHelper
import unnamed.HomeStepView as HomePage

/**
 * The home step page's data: asks the backend for the user's gold, balance and daily tasks and
 * hands them to the page (its header first, then the task rows); and the page's requests: sign-in,
 * rewards (shown through the page's gold dialogs) and withdrawals (answered as WithdrawResultEvent).
 */
class HomePresenter(private val activity: Activity, private val homeCallback: HomeCallback) {

    private val client = HttpClient()
    var homeStepView: HomeStepView? = null
        private set
    private var listener: HomePage? = null

    /**
     * Set once the page's first load started its flow; RTA status 1 while the RTA countdown runs.
     */
    private var busy = false
    private var rtaStatus = -1
    private var rtaTaskState: Int? = null

    private class HomeData(val user: HomeMainUserDataBean?, val task: HomeTask.DataBean?, val newer_sign: NewerSevenSignInBean?)

    fun createView(): View {
        val view = HomeStepView(activity, this, homeCallback)
        homeStepView = view
        view.setup(null)
        return view.rootView
    }

    /**
     * [type] 1 is a pull-to-refresh, 2 a load.
     */
    fun requestData(type: Int) {
        client.post<HomeData>("home/index", mapOf("type" to type.toString()), HomeData::class.java) { data, error ->
            val view = homeStepView ?: return@post
            if (data == null) {
                view.showError(error)
            } else {
                // The user's gold, which the gold dialogs add their rewards to and the header shows.
                data.user?.let { SpHelper.putString("KEY_USER_GOLD", it.gold.toString()) }
                view.showHomeData(listOf<Any>(HomeMainUserInfo(data.user)) + data.task?.list.orEmpty())
                // The 7-day sign-in is kept for the page's flow; once finished, its money left waits its turn in the page's dialog queue.
                listener?.showNewerSignInDialog(data.newer_sign, false)
                if (data.newer_sign?.signed_finish == true && data.newer_sign.sign_pop_switch) listener?.queueNewerSignInDialog(data.newer_sign)
                listener?.onLoadFinished()
            }
        }
    }

    fun onDestroy() {
        homeStepView?.destroy()
        homeStepView = null
    }

    fun setListener(listener: HomePage) {
        this.listener = listener
    }

    fun onStart() {
        homeStepView?.startStepCounting()
    }

    fun onStop() {
        homeStepView?.cancelStepTimer()
    }

    fun onResume() {
        homeStepView?.retryIfFailed()
    }

    fun onPause() {
        homeStepView?.onPageHidden()
    }

    fun onVisibleToUser() {
        homeStepView?.onPageShown()
    }

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun isRtaPending(): Boolean = busy

    fun setRtaStatus(status: Int) {
        rtaStatus = status
    }

    fun getStepStatus(): Int = rtaStatus

    fun startCountDown() {
        homeStepView?.startTaskCountdown()
    }

    fun pauseCountDown() {
        homeStepView?.cancelTaskCountdown()
    }

    fun rtaTaskState(): Int? = rtaTaskState

    fun updateRtaTaskState(state: Int) {
        rtaTaskState = state
    }

    /**
     * A new user's guide starts the page's flow again.
     */
    fun clearState() {
        busy = false
        rtaStatus = -1
    }

    /**
     * Today's sign-in ([type] 1 plain, 2 after its video): the gold shows in the sign-in result.
     */
    fun requestSignIn(type: Int) {
        client.post<GoldBean>("home/signIn", mapOf("type" to type.toString()), GoldBean::class.java) { bean, error ->
            if (bean == null) ToastHelper.showToast(error) else listener?.onSignGoldResult(bean.gold.toString(), false)
            requestData(2)
        }
    }

    /**
     * A reward of [kind] (red packet, step gold, random coin, ...) granted by the backend and shown
     * in the page's gold dialogs.
     */
    private fun reward(kind: String, params: Map<String, String?> = emptyMap()) {
        client.post<GoldBean>("home/reward", params + ("kind" to kind), GoldBean::class.java) { bean, error ->
            if (bean == null) listener?.onGoldRewardError(error ?: "") else listener?.showGoldReward(bean, error ?: "")
            requestData(2)
        }
    }

    fun reportRedPacket(taskId: String, times: String) = reward("red", mapOf("task_id" to taskId, "times" to times))

    fun reportStep(taskId: String) = reward("step", mapOf("task_id" to taskId))

    fun reportMoneyRed(ecpm: String) = reward("money_red", mapOf("ecpm" to ecpm))

    fun requestRedPacket(gold: String) = reward("red", mapOf("gold" to gold))

    fun requestHongBaoDouble(did: String?) = reward("lmk_double", mapOf("did" to did))

    fun onRandomCoin() = reward("random")

    fun showAdGold(gold: String) = reward("ad_gold", mapOf("gold" to gold))

    fun showPendingReward() = reward("lmk")

    fun requestCalendarSubsidy() = reward("calendar")

    fun onDailyTaskVideoDone() = reward("task_video")

    /**
     * A finished task's reward claimed.
     */
    fun handleRecordVideo(task: HomeTask.DataBean.ListBean?) = reward("task", mapOf("task_id" to task?.task_id))

    fun requestWithdrawHint(did: String) = reward("lmk", mapOf("did" to did))

    /**
     * A withdrawal from the home: the backend's answer goes out as a WithdrawResultEvent.
     */
    private fun withdrawAt(params: Map<String, String?>) {
        client.post<WithdrawResult>("home/withdraw", params, WithdrawResult::class.java) { result, error ->
            if (result == null) ToastHelper.showToast(error)
            EventBus.getDefault().post(WithdrawResultEvent(result, result != null))
            requestData(2)
        }
    }

    fun withdraw(money: String, channel: String) = withdrawAt(mapOf("money" to money, "channel" to channel))

    fun requestWithdraw(money: String, type: String, withdrawId: String, taskId: String) =
        withdrawAt(mapOf("money" to money, "channel" to type, "withdraw_id" to withdrawId, "task_id" to taskId))

    /**
     * The one-tap phone check's [token] and [accessCode] checked at the backend; the outcome goes
     * out as a YiDunPhoneVerifyEvent, on which the withdrawal waiting for it goes on.
     */
    fun requestWithdraw(token: String?, accessCode: String?) {
        client.post<Any>("withdraw/verifyPhone", mapOf("phone_token" to token, "accessCode" to accessCode), Any::class.java) { passed, error ->
            EventBus.getDefault().post(YiDunPhoneVerifyEvent(passed != null, 0, error ?: ""))
        }
    }

    fun requestTask(captcha: String, taskId: String, ruleId: String, money: String, withdrawId: String, type: String) =
        withdrawAt(mapOf("captcha" to captcha, "task_id" to taskId, "rule_id" to ruleId, "money" to money, "withdraw_id" to withdrawId, "channel" to type))

    fun submitWithdraw(verifyType: String, taskId: String, ruleId: String, money: String, withdrawId: String, type: String) =
        requestTask(verifyType, taskId, ruleId, money, withdrawId, type)

    fun signInWithdraw(money: String, type: String, withdrawId: String, taskId: String) =
        requestWithdraw(money, type, withdrawId, taskId)

    /**
     * The sign-in balance of [day] withdrawn.
     */
    fun requestSignInWithdraw(day: String) = withdrawAt(mapOf("sign_day" to day))

    fun finishSignInWithdraw() = requestData(2)

    /**
     * The home balance's withdraw: its amount, bound accounts and checks, shown in the page's dialog.
     */
    fun onMoneyWithdraw() {
        client.post<HomeWithdrawMoneyInfo>("home/withdrawInfo", emptyMap(), HomeWithdrawMoneyInfo::class.java) { info, error ->
            if (info == null) ToastHelper.showToast(error) else listener?.showWithdrawMoneyDialog(info)
        }
    }

    /**
     * The captcha passed: the backend checks its validate token; the outcome goes out as a
     * YiDunVerifyEvent, on which the withdrawal waiting for it goes on.
     */
    fun sendCaptchaResult(validate: String, captchaId: String) {
        client.post<Any>("withdraw/verifyCaptcha", mapOf("validate" to validate, "captcha_id" to captchaId), Any::class.java) { passed, _ ->
            EventBus.getDefault().post(YiDunVerifyEvent(passed != null))
        }
    }

    fun onCaptchaFailed() {
        ToastHelper.showToast("验证失败，请重试")
    }
}
