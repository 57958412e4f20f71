package com.garrilix.common.event

/**
 * Where an ad, a reward or a login request comes from; posted as an event when a reward video
 * at [position] was watched ([isSuccess]).
 */
class AdPlacement(
    val position: Int = 0,
    val did: String? = null,
    val taskId: String? = null,
    val isSuccess: Boolean = false,
    val type: String? = null,
    val text: String? = null,
    val pkgName: String? = null
) {
    companion object {
        const val ALL = 0
        const val COIN = 1
        const val WITHDRAW_POST = 2
        const val RANDOM_UNLOCK = 3
        const val EXTRA_GOLD = 4
        const val DOUBLE_REWARD = 5
        const val HOME_LIST = 6
        const val TASK_PLACEMENT = 7
        const val WITHDRAW_AD_POSITION = 8

        // The home step page's rewards, videos and flows.
        const val SIGN_IN_REWARD = 10
        const val NEWER_SIGN_IN_REWARD = 11
        const val HOME_RED_PACKET = 12
        const val HOME_GOLD = 13
        const val HOME_WITHDRAW = 14
        /** The home balance's withdraw and its gold dialog. */
        const val HOME_BALANCE = 15
        /** The WeChat binds the home asks for (HOME_WITHDRAW, HOME_BALANCE) are answered here. */
        const val POSITION_SIGN_IN = HOME_WITHDRAW
        const val POSITION_SIGN_IN_EXTRA = HOME_BALANCE
        const val POSITION_DAILY_TASK_VIDEO = 18
        /** The zero-threshold red packet's result dialog doubles it by a video at DOUBLE_REWARD. */
        const val POSITION_LMK_HONG_BAO_DOUBLE = DOUBLE_REWARD
        const val POSITION_GOLD_REWARD = 20
        const val DID = 21
        const val ANNOUNCE = 22
        const val SIGN = 23
        const val LOTTERY = 24
        const val RANDOM_COIN = 25
        const val HONGBAO_TAB = 26
        const val SIGN_IN = 27
        const val FLOATING_HB = 28
        const val REFRESH_HOME = 29
        const val RED_SIGN = 30
        const val REWARD_TASK = 31
        const val NEXT_QUESTION = 32
        const val REVIVE = 33
        const val AD_KEY = 34
        const val WALLET_PAGE = 35
        /** The me page's task rows. */
        const val HOME_TASK = 36
    }
}
