/*
 * Fetches the pending answer red packet and exposes the reply's data and error together, read-only
 * through responseLiveData. It is a plain class, not a ViewModel.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AnswerRedPacketBean
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.HttpClient

/**
 * The answer red packet waiting to be taken, from the backend.
 */
class AnswerRedPacketViewModel {
    private val response = MutableLiveData<ApiResponse<*>?>()

    fun responseLiveData(): LiveData<ApiResponse<*>?> = response

    /**
     * Each call builds a new client.
     */
    fun loadData() = HttpClient().post<AnswerRedPacketBean>("answer/redPacket", emptyMap(), AnswerRedPacketBean::class.java) { data, error ->
        response.value = ApiResponse.of(data, error)
    }
}
