package com.garrilix.common.bean.walk

/**
 * A withdraw task's ad finished: type is the task's url, position the ad's placement.
 */
class TaskWithdrawEvent(val type: String, val position: Int)
