package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper

/**
 * The rain's sign-up: signing up with an account grants the starting money (info); the result
 * page's video opens the rain (singleSign).
 */
class RedEnvelopRainSignViewModel : BaseViewModel() {

    class SignInfo {
        var uGold: Double? = null
        var random_money: String? = null
    }

    val info = MutableLiveData<SignInfo>()
    val singleSign = MutableLiveData<Boolean>()
    private val client = HttpClient()

    fun launchUp(payType: String) {
        client.post<SignInfo>("rain/sign", mapOf("payType" to payType), SignInfo::class.java) { bean, error ->
            if (bean == null) return@post ToastHelper.showToast(error)
            SpHelper.putString("random_money", bean.random_money)
            info.value = bean
        }
    }

    /**
     * The money won so far, kept for the result page's "left to 100" line.
     */
    fun singleInfo() {
        client.post<SignInfo>("rain/single", emptyMap(), SignInfo::class.java) { bean, _ ->
            if (bean != null) SpHelper.putString("random_money", bean.random_money)
        }
    }

    fun requestAd(activity: Activity, placement: Int) {
        BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
            singleSign.value = rewarded
        }
    }
}
