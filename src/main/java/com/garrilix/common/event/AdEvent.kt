package com.garrilix.common.event

/**
 * An ad of [type] was shown (action 0) or opened (action 1).
 */
class AdEvent(val type: Int, val action: Int)
