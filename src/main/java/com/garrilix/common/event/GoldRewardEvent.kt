package com.garrilix.common.event

/**
 * Gold flew into the header: its [amount], counted up from [start] over [duration] ms.
 */
class GoldRewardEvent(val amount: Double, val start: Double, val duration: Int)
