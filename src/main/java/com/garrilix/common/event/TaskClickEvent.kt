package com.garrilix.common.event

import com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean

/**
 * A daily task row was tapped: claim it (finished, not yet withdrawn) or go do it; noProgress marks a task without a count.
 */
class TaskClickEvent(val task: ListBean?, val isClaim: Boolean, val noProgress: Boolean)
