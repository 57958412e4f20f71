package com.garrilix.common.event

/**
 * The wallet's reward video for the ad [position] was watched: the withdraw goes on.
 */
class UserWalletWithdrawEvent(val position: Int)
