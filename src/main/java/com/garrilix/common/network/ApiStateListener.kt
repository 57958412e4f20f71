package com.garrilix.common.network

/**
 * A page whose failed load can be tried again.
 */
interface ApiStateListener {
    fun onReload()
}
