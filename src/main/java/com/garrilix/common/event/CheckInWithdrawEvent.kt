package com.garrilix.common.event

/**
 * The sign-in withdraw task was tapped: the sign-in withdraw opens.
 */
class CheckInWithdrawEvent
