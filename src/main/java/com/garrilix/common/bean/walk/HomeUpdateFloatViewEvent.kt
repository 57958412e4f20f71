package com.garrilix.common.bean.walk

/**
 * The home data was shown: the floating views over the home update.
 */
class HomeUpdateFloatViewEvent
