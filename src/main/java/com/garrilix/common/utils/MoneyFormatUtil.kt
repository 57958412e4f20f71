package com.garrilix.common.utils

/**
 * Money in yuan as shown: two decimals.
 */
object MoneyFormatUtil {
    @JvmStatic
    fun format(money: Double): String = String.format("%.2f", money)

    @JvmStatic
    fun formatCalories(kcal: Double): String = String.format("%.1f", kcal)

    @JvmStatic
    fun formatDistance(km: Double): String = String.format("%.2f", km)
}
