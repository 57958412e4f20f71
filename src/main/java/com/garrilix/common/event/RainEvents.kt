package com.garrilix.common.event

import com.garrilix.common.bean.walk.TabBean

/**
 * Where a reward video is shown.
 */
enum class AdScene { RED_ENVELOPE_RAIN }

/**
 * Asks the home to show the tab [tab] in place of the tab [from] (as SwitchTabEvent: the tab to
 * show carries its name).
 */
class TabChangeEvent(val tab: TabBean, val from: TabBean)

/**
 * The rain's screen closed; [isSuccess] whether a round was played.
 */
class RedRainFinishEvent(val isSuccess: Boolean)
