package com.garrilix.common.event

/**
 * A play screen has closed.
 */
class ActivityFinishEvent(val isFinish: Boolean)
