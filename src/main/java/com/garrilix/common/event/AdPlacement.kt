package com.garrilix.common.event

/**
 * Where an ad, a reward or a login request comes from.
 */
class AdPlacement {
    companion object {
        const val ALL = 0
        const val COIN = 1
        const val WITHDRAW_POST = 2
        const val RANDOM_UNLOCK = 3
        const val EXTRA_GOLD = 4
    }
}
