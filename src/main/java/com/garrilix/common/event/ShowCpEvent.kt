package com.garrilix.common.event

/**
 * Asks for an interstitial from the page named by [tag].
 */
class ShowCpEvent(val tag: String?)
