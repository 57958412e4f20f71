package com.garrilix.common.bean.walk

/**
 * A home task's reward video was watched: [task] is its rule id; [type] 1 reports it to the
 * backend, 2 only refreshes.
 */
class HomeRewardVideoTaskEvent(val position: Int, val task: String?, val type: Int) {
    companion object {
        const val POSITION_FLOW_REWARD_TASK = 1
    }
}
