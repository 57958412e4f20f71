package com.garrilix.common.event

/**
 * Asks the home to open the nine-cell lottery.
 */
class NineLotteryShowEvent
