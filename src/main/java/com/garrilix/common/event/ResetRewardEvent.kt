package com.garrilix.common.event

/**
 * A step or random gold dialog closed without doubling: its reward view resets.
 */
class ResetRewardEvent
