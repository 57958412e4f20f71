/*
 * Turns a nine-grid lottery result into a verify type. A result of zero dispatches nothing, 1
 * sends 1008 and any other nonzero result sends 1010.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment

/**
 * 九宫格抽奖结果透传。
 */
class LotteryResultListener(
    private val fragment: NewHomeStepFragment
) : NineLotteryFragment.OnLotteryListener {
    override fun onResult(result: Int) {
        if (result != 0) {
            fragment.dispatchVerifyType(
                when (result) {
                    0 -> 10140
                    1 -> 1008
                    else -> 1010
                }
            )
        }
    }
}
