package com.garrilix.common.event

/**
 * A daily task's video was watched at [position].
 */
class DailyTaskSeeVideoEvent(val position: Int)
