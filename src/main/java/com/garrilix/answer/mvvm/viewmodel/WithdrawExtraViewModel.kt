package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The withdraw video-progress dialog's data and actions.
 */
class WithdrawExtraViewModel : BaseViewModel() {
    val infoLiveData = MutableLiveData<EwjlBean>()
    val remainNumLiveData = MutableLiveData<Int>()
    val goldDialogLiveData = MutableLiveData<Boolean>()
    val withdrawResultLiveData = MutableLiveData<WithdrawInfoBean>()
    var countDownTimer: CountDownTimer? = null
    var isLoading = false
    var withdrawInfo: WithdrawInfoBean? = null

    private val client = HttpClient()

    fun initActivity(activity: Activity) {}

    fun loadWithdrawInfo(type: String) {
        client.post<EwjlBean>("withdraw/extraInfo", mapOf("type" to type), EwjlBean::class.java) { info, _ ->
            info?.let {
                remainNumLiveData.value = it.remainNum ?: 0
                infoLiveData.value = it
            }
        }
    }

    /**
     * Pays the extra withdraw out (step 2) to the bound Alipay account, else WeChat; the result
     * goes to withdrawResultLiveData, a refusal to a toast.
     */
    fun doWithdraw(activity: Activity, info: WithdrawInfoBean, step: Int) {
        val payType = if (info.bindZfb) 2 else 1
        val params = mapOf("money" to info.amount.toString(), "withdrawId" to info.withdrawId, "type" to info.type, "step" to "2", "payType" to payType.toString())
        client.post<WithdrawResult>("withdraw/apply", params, WithdrawResult::class.java) { result, error ->
            isLoading = false
            if (result == null) return@post ToastHelper.showToast(error)
            withdrawResultLiveData.value = info.apply {
                status = payType
                tips = result.withdraw_tips2
            }
        }
    }

    /**
     * The reward video (the ad stand-in grants it at once) counts toward the progress, which then
     * reloads.
     */
    fun showAd(activity: Activity, placement: Int) {
        client.post<Any>("withdraw/video", mapOf("placement" to placement.toString()), Any::class.java) { answer, error ->
            if (answer == null) ToastHelper.showToast(error) else loadWithdrawInfo("1")
        }
    }

    fun clear() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
