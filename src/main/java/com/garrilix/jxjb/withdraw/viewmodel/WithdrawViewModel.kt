package com.garrilix.jxjb.withdraw.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.jxjb.ui.dialog.WithdrawTipDialog
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import signin.AlipayAuth
import signin.WeChatAuth
import unnamed.AppGlobals
import unnamed.UserManager

/**
 * The withdraw page's data and actions.
 */
class WithdrawViewModel : BaseViewModel() {
    val userInfoLive = MutableLiveData<WithdrawUserInfo>()
    val ewjlListLive = MutableLiveData<List<EwjlBean>>()
    val errorStringLive = MutableLiveData<String>()
    val dismissLive = MutableLiveData<Boolean>()
    val cashoutLive = MutableLiveData<Any>()
    val bindLive = MutableLiveData<Any>()
    val withdrawResultLive = MutableLiveData<Any>()
    val authListLive = MutableLiveData<List<String>>()
    val ruleUpdateLive = MutableLiveData<Any>()
    val taskTextLive = MutableLiveData<String>()
    val flowLive = MutableLiveData<Boolean>()
    val verifyFlagLive = MutableLiveData<Boolean>()
    val noopLive = MutableLiveData<Boolean>()
    val refreshLive = MutableLiveData<Boolean>()
    val submitLive = MutableLiveData<Boolean>()
    val payTypeLive = MutableLiveData<String>()
    val selectedRuleLive = MutableLiveData<WithdrawNoteRuleBean?>()

    private val client = HttpClient()
    private var activity: Activity? = null
    private var failCode = 0

    init {
        client.setListener(object : HttpClient.Listener {
            override fun onFailure(code: Int, msg: String?) {
                failCode = code
            }
        })
    }

    /**
     * The page's activity, where the tip dialogs show.
     */
    fun initPopup(activity: Activity) {
        this.activity = activity
    }

    fun initContext(context: Context) {}

    /**
     * Loads the page's data; a failure is handed to errorStringLive.
     */
    @JvmOverloads
    fun reqWithdrawData(uid: String?, type: String, refreshType: String, then: () -> Unit = {}) {
        client.post<WithdrawUserInfo>("withdraw/userInfo", mapOf("type" to type, "refreshType" to refreshType), WithdrawUserInfo::class.java) { info, error ->
            if (info != null) userInfoLive.value = info else errorStringLive.value = error
            if (info != null) then()
        }
    }

    /**
     * Loads the extra-reward task (videos watched toward an extra withdraw) and the withdraws left.
     */
    fun getAuth(type: String) {
        client.post<EwjlBean>("withdraw/extraInfo", mapOf("type" to type), EwjlBean::class.java) { bean, _ ->
            if (bean == null) return@post
            AppGlobals.appConfig.sytxcs = bean.remainNum ?: 0
            ewjlListLive.value = listOf(bean)
        }
    }

    /**
     * A reward video for [placement] plays; watched to its end, it is reported, then the data
     * reloads. For the video task the flow goes on once the picked amount has its videos.
     */
    fun postWithdrawEvent(activity: Activity, placement: Int) {
        BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { watched ->
            if (!watched) return@showRewardVideo
            client.post<Any>("withdraw/video", mapOf("placement" to placement.toString()), Any::class.java) { answer, error ->
                if (answer == null) return@post ToastHelper.showToast(error)
                reqWithdrawData(UserManager.getInstance().userId, "1", "userInfo") {
                    val rule = updateRule(selectedRuleLive.value, userInfoLive.value)
                    when {
                        placement != AdPlacement.RANDOM_UNLOCK -> refreshLive.value = true
                        (rule?.dayVideo ?: 0) < (rule?.needVideo ?: 0) -> taskTextLive.value = rule?.withdrawId.toString()
                        else -> flowLive.value = true
                    }
                }
            }
        }
    }

    /**
     * Step "1" checks the withdraw (answered with prepay "1"), step "2" pays it. A refusal shows its
     * tip dialog, or its message.
     */
    fun requestWithdraw(money: String, withdrawId: String, type: String, payStep: String, payType: String) {
        val params = mapOf("money" to money, "withdrawId" to withdrawId, "type" to type, "step" to payStep, "payType" to payType)
        client.post<WithdrawResult>("withdraw/apply", params, WithdrawResult::class.java) { result, error ->
            if (result != null) {
                withdrawResultLive.value = result
                if (payStep == "2") reqWithdrawData(UserManager.getInstance().userId, "1", "userInfo")
                return@post
            }
            val act = activity
            when {
                act == null -> withdrawResultLive.value = RequestFailModel(error)
                failCode == BALANCE_LOW || failCode == NO_WITHDRAWS_LEFT ->
                    XPopup.Builder(act).asCustom(com.common.withdraw.dialog.WithdrawTipDialog(act, if (failCode == BALANCE_LOW) 0 else 1) {}).show()
                failCode in 6..8 -> XPopup.Builder(act).asCustom(WithdrawTipDialog(act, failCode, error ?: "") {}).show()
                else -> withdrawResultLive.value = RequestFailModel(error)
            }
        }
    }

    /**
     * The one-tap phone check's token: the backend checks it.
     */
    fun handleAuth(token: String, accessCode: String) {
        client.post<Any>("withdraw/verifyPhone", mapOf("phone_token" to token, "accessCode" to accessCode), Any::class.java) { answer, error ->
            withdrawResultLive.value = if (answer != null) YIDunAuthBean() else RequestFailModel(error)
        }
    }

    /**
     * The one-tap check gave no token: the text-message check takes its place, and once it passed
     * the flow goes on as after the one-tap check.
     */
    fun startAuth(activity: Activity) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        activity.startActivity(Intent(activity, MessageAuthActivity::class.java).putExtra("position", AUTH_POSITION))
    }

    @Subscribe
    fun onUserVerity(event: UserVerityEvent) {
        if (event.position == AUTH_POSITION && event.isSuccess) withdrawResultLive.value = YIDunAuthBean()
    }

    /**
     * The captcha check; the backend accepts its validate token.
     */
    fun handleVerifyRequest(activity: Activity, rule: WithdrawNoteRuleBean?) {
        val listener = object : CaptchaListener {
            override fun onReady() {}

            override fun onValidate(result: String, validate: String, msg: String) {
                client.post<Any>("withdraw/verifyCaptcha", mapOf("validate" to validate), Any::class.java) { answer, error ->
                    withdrawResultLive.value = if (answer != null) YiDunVerifyBean() else RequestFailModel(error)
                }
            }

            override fun onError(code: Int, msg: String) {}

            override fun onClose(closeType: Captcha.CloseType) {}
        }
        val configuration = CaptchaConfiguration.Builder().captchaId("withdraw-" + rule?.withdrawId).listener(listener).build(activity)
        Captcha.getInstance().init(configuration).validate()
    }

    /**
     * The phone check: the page asks for the phone permission (request 1001) and gets the token
     * when it is granted.
     */
    fun handleVerifyFallback(activity: Activity) {
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it is WithdrawFragment }
            ?.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 1001)
    }

    /**
     * Binds the Alipay (2) or WeChat (1) account to withdraw to, with the account service's auth
     * code: Alipay's answer goes to bindLive (200 when bound), WeChat's to cashoutLive.
     */
    fun bindAccount(payType: Int) {
        if (payType == 2) return AlipayAuth.auth { bind(2, it) }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        WeChatAuth.sendAuth(WX_BIND)
    }

    @Subscribe
    fun onBindWX(event: BindWXEvent) {
        if (event.position != WX_BIND) return
        EventBus.getDefault().unregister(this)
        bind(1, event.code)
    }

    private fun bind(payType: Int, code: String) {
        client.bindAccount(payType, code) { bean, error ->
            if (payType == 2) bindLive.value = if (bean != null) 200 else error else cashoutLive.value = bean ?: error
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * The rule of the new data with the same id as the picked one.
     */
    fun updateRule(rule: WithdrawNoteRuleBean?, info: WithdrawUserInfo?): WithdrawNoteRuleBean? =
        info?.withdrawNoteRules?.firstOrNull { it.withdrawId == rule?.withdrawId } ?: rule

    fun taskTitle(): String = "看视频领取额外奖励"

    companion object {
        private const val BALANCE_LOW = 1001
        private const val NO_WITHDRAWS_LEFT = 1002
        private const val WX_BIND = "withdraw-bind"
        private const val AUTH_POSITION = "WithdrawFragment"
    }
}
