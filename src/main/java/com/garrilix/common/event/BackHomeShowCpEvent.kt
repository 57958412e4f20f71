package com.garrilix.common.event

/**
 * The user came back to the home page; [isShow] asks for the home interstitial.
 */
class BackHomeShowCpEvent(private val show: Boolean) {
    fun isShow(): Boolean = show
}
