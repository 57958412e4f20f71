package com.garrilix.common.event

/**
 * The withdraw video-progress dialog was closed.
 */
class WithdrawCloseEvent
