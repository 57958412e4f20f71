package com.garrilix.common.event

/**
 * The rain's screen closed; [isSuccess] whether a round was played.
 */
class RedRainFinishEvent(val isSuccess: Boolean)
