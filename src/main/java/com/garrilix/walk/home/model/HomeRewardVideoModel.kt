package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.network.HttpClient
import unnamed.RewardCallback

/**
 * The home's reward-video task: reports a watched video of a task to the backend.
 */
class HomeRewardVideoModel(private val callback: RewardCallback<RewardVideoBean>) {
    fun loadData(userId: String?, task: String?) {
        HttpClient().post<RewardVideoBean>("home/rewardVideoTask", mapOf("task" to task), RewardVideoBean::class.java) { bean, error ->
            if (bean != null) callback.onLoadDataSuccess(bean, 1) else callback.onLoadDataFail(error ?: "", 1)
        }
    }
}
