/*
 * Ignores a failed free-energy claim and discards the failure model.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.RequestFailModel

/**
 * 免费领能量失败回调，不做处理
 */
internal object EnergyOverErrorCallback : (RequestFailModel) -> Unit {
    override fun invoke(it: RequestFailModel) {
    }
}
