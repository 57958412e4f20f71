package com.garrilix.common.event

/**
 * A task's web page was opened: the task kind and the count to track.
 */
class TaskTrackEvent(val type: Int, val count: Int)
