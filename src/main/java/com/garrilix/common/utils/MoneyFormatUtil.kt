package com.garrilix.common.utils

/**
 * Money in yuan as shown: two decimals.
 */
object MoneyFormatUtil {
    @JvmStatic
    fun format(money: Double): String = String.format("%.2f", money)
}
