package com.garrilix.common.event

import com.garrilix.common.bean.walk.TabBean

/**
 * Asks the home to show the tab [tab] in place of the tab [from] (as SwitchTabEvent: the tab to
 * show carries its name).
 */
class TabChangeEvent(val tab: TabBean, val from: TabBean)
