package com.garrilix.common.event

/**
 * The wallet hears its reward video, watched at the ad position AD_KEY, as this event: the
 * withdraw goes on.
 */
typealias UserWalletWithdrawEvent = AdPlacement
