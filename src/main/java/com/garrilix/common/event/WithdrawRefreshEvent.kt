package com.garrilix.common.event

/**
 * A withdraw page closed: the withdraw views reload.
 */
class WithdrawRefreshEvent
