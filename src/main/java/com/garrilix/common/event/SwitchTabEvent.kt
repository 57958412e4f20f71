package com.garrilix.common.event

import com.garrilix.common.bean.walk.TabBean

/**
 * Asks the home screen to show the tab [tab] (the page it came from is [from]).
 */
class SwitchTabEvent(val tab: TabBean, val from: TabBean)
