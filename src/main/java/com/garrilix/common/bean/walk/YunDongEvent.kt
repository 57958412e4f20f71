package com.garrilix.common.bean.walk

/**
 * Asks the step home to play the reward video of a red packet or gold reward at [position].
 */
class YunDongEvent @JvmOverloads constructor(val taskId: String, val isShowVideo: Boolean, val position: Int, val ecpm: String? = null) {
    companion object {
        const val POSITION_RED = 1
        const val POSITION_STEP = 2
        const val POSITION_RANDOM_COIN = 3
        const val POSITION_RED_TWICE = 4
        const val POSITION_MONEY_RED = 5
    }
}
