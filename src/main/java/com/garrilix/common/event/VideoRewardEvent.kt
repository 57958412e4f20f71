package com.garrilix.common.event

/**
 * The home's watch-a-video reward dialog closed.
 */
class VideoRewardEvent
