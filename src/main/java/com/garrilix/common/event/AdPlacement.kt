package com.garrilix.common.event

/**
 * Where an ad, a reward or a login request comes from; posted as an event when a reward video
 * at [position] was watched ([isSuccess]).
 */
class AdPlacement(val position: Int = 0, val did: String? = null, val taskId: String? = null, val isSuccess: Boolean = false) {
    companion object {
        const val ALL = 0
        const val COIN = 1
        const val WITHDRAW_POST = 2
        const val RANDOM_UNLOCK = 3
        const val EXTRA_GOLD = 4
        const val DOUBLE_REWARD = 5
        const val HOME_LIST = 6
        const val TASK_PLACEMENT = 7
        const val WITHDRAW_AD_POSITION = 8
    }
}
