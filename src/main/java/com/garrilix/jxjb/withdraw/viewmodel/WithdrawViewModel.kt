package com.garrilix.jxjb.withdraw.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.network.HttpClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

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

    fun initPopup(activity: Activity) {}

    fun initContext(context: Context) {}

    /**
     * Loads the page's data; a failure is handed to errorStringLive.
     */
    fun reqWithdrawData(uid: String?, type: String, refreshType: String) {
        client.post<WithdrawUserInfo>("withdraw/userInfo", mapOf("type" to type, "refreshType" to refreshType), WithdrawUserInfo::class.java) { info, error ->
            if (info != null) userInfoLive.value = info else errorStringLive.value = error
        }
    }

    fun getAuth(type: String) {}

    fun postWithdrawEvent(activity: Activity, placement: Int) {}

    fun requestWithdraw(money: String, withdrawId: String, type: String, payStep: String, payType: String) {}

    fun handleAuth(token: String, accessCode: String) {}

    fun startAuth(activity: Activity) {}

    fun handleVerifyRequest(activity: Activity, rule: WithdrawNoteRuleBean?) {}

    fun handleVerifyFallback(activity: Activity) {}

    /**
     * The rule of the new data with the same id as the picked one.
     */
    fun updateRule(rule: WithdrawNoteRuleBean?, info: WithdrawUserInfo?): WithdrawNoteRuleBean? =
        info?.withdrawNoteRules?.firstOrNull { it.withdrawId == rule?.withdrawId } ?: rule

    fun taskTitle(): String = "看视频领取额外奖励"
}
