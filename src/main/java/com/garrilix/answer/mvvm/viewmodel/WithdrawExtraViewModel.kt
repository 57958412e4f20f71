package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.tx.EwjlBean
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
            info?.let { infoLiveData.value = it }
        }
    }

    fun doWithdraw(activity: Activity, info: WithdrawInfoBean, step: Int) {}

    fun showAd(activity: Activity, placement: Int) {}

    fun clear() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
