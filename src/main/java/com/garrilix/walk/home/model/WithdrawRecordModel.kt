/*
 * Posts the page number to withdraw/records and parses the answer as a list through a Gson
 * TypeToken. The callback then gets the list with code 0 or the error with -1.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawBeanList.WithdrawInfo
import com.garrilix.common.network.HttpClient
import com.google.gson.reflect.TypeToken
import unnamed.ResultCallback

/**
 * Loads a page of the user's withdraw records.
 */
class WithdrawRecordModel(private val callback: ResultCallback<List<WithdrawInfo>?>) {
    fun request(userId: String?, page: String) {
        HttpClient().post<List<WithdrawInfo>>(
            "withdraw/records", mapOf("page" to page), object : TypeToken<List<WithdrawInfo>>() {}.type
        ) { list, error ->
            if (error == null) callback.onSuccess(list, 0) else callback.onFailure(error, -1)
        }
    }
}
