/*
 * Loads the answer tasks of a tab and claims a task's reward through the backend, publishing each
 * reply to LiveData for the screen to observe.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.HttpClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The answer tasks by tab (cached in taskMap) and their rewards, from the backend.
 */
class AnswerHomeViewModel : BaseViewModel() {
    private val client = HttpClient()
    val taskMap: MutableMap<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?> = HashMap()
    val taskResult = MutableLiveData<ApiResponse<GameTaskBean.Result>>()
    val rewardResult = MutableLiveData<GameTaskResultBean.Result?>()

    fun loadTasks(type: String) = client.post<GameTaskBean.Result>("answer/tasks", mapOf("type" to type), GameTaskBean.Result::class.java) { data, error ->
        taskResult.value = ApiResponse.of(data?.takeIf { !it.taskList.isNullOrEmpty() }, error)
    }

    fun receiveReward(id: String) = client.post<GameTaskResultBean.Result>("answer/taskReward", mapOf("id" to id), GameTaskResultBean.Result::class.java) { data, error ->
        if (error != null) ToastHelper.showToast(error)
        rewardResult.value = data
    }
}
