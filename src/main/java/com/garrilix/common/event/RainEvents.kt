package com.garrilix.common.event

import com.garrilix.common.bean.walk.TabBean

/**
 * Where a reward video is shown.
 */
enum class AdScene { RED_ENVELOPE_RAIN }

/**
 * Asks the home to change the tab [from] to the tab [to].
 */
class TabChangeEvent(val from: TabBean, val to: TabBean)

/**
 * The rain's screen closed; [isSuccess] whether a round was played.
 */
class RedRainFinishEvent(val isSuccess: Boolean)
