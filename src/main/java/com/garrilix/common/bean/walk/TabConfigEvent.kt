package com.garrilix.common.bean.walk

/**
 * Asks for the home tabs' config again (posted on each pull-to-refresh).
 */
class TabConfigEvent
