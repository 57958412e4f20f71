package com.garrilix.common.event

import com.garrilix.common.bean.walk.HomeTask

/**
 * A home task row was tapped: its [task]; [isVideo] claims a finished task's reward (or a watched
 * task video's), [isWithdrawStart] marks a task without a count.
 */
class RecordTaskEvent(val task: HomeTask.DataBean.ListBean?, val isVideo: Boolean = false, val isWithdrawStart: Boolean = false)
