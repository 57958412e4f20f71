package com.garrilix.common.event

/**
 * A red packet flew into the header: its [amount], counted up from [start] over [duration] ms.
 */
class RedPacketRewardEvent(val amount: Double, val start: Double, val duration: Int)
