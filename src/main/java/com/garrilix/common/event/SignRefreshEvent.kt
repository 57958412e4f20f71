package com.garrilix.common.event

/**
 * The sign-in state changed: the sign-in views reload it.
 */
class SignRefreshEvent
