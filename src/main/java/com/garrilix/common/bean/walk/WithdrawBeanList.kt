/*
 * Groups withdraw records under one outer class; every field of a WithdrawInfo row is nullable and
 * null by default.
 */
package com.garrilix.common.bean.walk

/**
 * The user's withdraw records.
 */
class WithdrawBeanList {
    class WithdrawInfo(
        var money: Double? = null,
        var date: String? = null,
        var status: String? = null,
        var payType: String? = null
    )
}
