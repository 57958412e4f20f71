package com.garrilix.common.event

/**
 * The user's money or gold changed; [type] 1 flies gold, else a red packet.
 */
class MoneyChangeEvent(val type: Int, val money: Double, val gold: Double)
