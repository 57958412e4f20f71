package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.HttpClient
import unnamed.GoldCallback

/**
 * The floating red packet of the home page: each load collects its gold at the backend.
 */
class HomeModel(private val callback: GoldCallback) {
    fun load() {
        HttpClient().post<GoldBean>("home/reward", mapOf("kind" to "floating"), GoldBean::class.java) { bean, error ->
            if (bean != null) callback.onGoldReceived(bean, error ?: "") else callback.onGoldError(error ?: "")
        }
    }
}
