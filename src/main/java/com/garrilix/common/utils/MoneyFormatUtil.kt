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

    /**
     * The withdraw limit as shown: "0.30元".
     */
    @JvmStatic
    fun formatLimit(money: Double): String = format(money) + "元"

    /**
     * A red packet's money as shown: "0.05元".
     */
    @JvmStatic
    fun formatRed(money: Double): String = format(money) + "元"
}
