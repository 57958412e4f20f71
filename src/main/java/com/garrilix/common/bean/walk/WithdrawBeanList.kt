package com.garrilix.common.bean.walk

/**
 * The user's withdraw records.
 */
class WithdrawBeanList {
    class WithdrawInfo
}
