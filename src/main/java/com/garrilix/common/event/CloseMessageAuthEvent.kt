package com.garrilix.common.event

/**
 * The message (SMS) verification page closed; [isClose] when the user closed it unverified.
 */
class CloseMessageAuthEvent(val isClose: Boolean)
