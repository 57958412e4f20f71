package com.garrilix.common.event

/**
 * A sign-in withdraw finished ([isSuccess]).
 */
class SignInWithdrawEvent(val isSuccess: Boolean)
