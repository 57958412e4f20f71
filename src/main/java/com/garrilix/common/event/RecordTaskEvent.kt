package com.garrilix.common.event

import com.garrilix.common.bean.walk.HomeTask

/**
 * A home task row was tapped: its [task]; [isVideo] for a video task, [isWithdrawStart] when it
 * starts a withdraw.
 */
class RecordTaskEvent(val task: HomeTask.DataBean.ListBean?, val isVideo: Boolean = false, val isWithdrawStart: Boolean = false)
