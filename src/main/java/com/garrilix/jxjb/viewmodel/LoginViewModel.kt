/*
 * Fetches the target-withdraw result over the network and posts it to targetWithdrawResult, which
 * observers watch.
 */
package com.garrilix.jxjb.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.NetworkRequest

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResultCallback

class LoginViewModel : BaseViewModel() {
    /**
     * Holds null after a failed request, so observers must handle null.
     */
    val targetWithdrawResult: MutableLiveData<TargetWithdrawResultBean> = MutableLiveData()
    fun requestTargetWithdrawResult() {
        // Both callbacks use setValue, so the result callback has to arrive on the main thread.
        NetworkRequest.getRequest(this).getTargetWithdrawResult(ResultCallback(
                onSuccess = {
                    targetWithdrawResult.value = it
                }, onFailed = {
            targetWithdrawResult.value = null
        }))
    }
}
