package com.garrilix.common.bean.walk

/**
 * A gold dialog of the given type closed; result tells whether the reward was taken.
 */
class GoldCloseEvent(val type: String?, val result: Boolean)
