package com.garrilix.common.network

/**
 * Told when the device's network comes back.
 */
interface NetworkStateListener {
    fun onNetworkConnected()
}
