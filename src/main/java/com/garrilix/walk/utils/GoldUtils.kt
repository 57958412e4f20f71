package com.garrilix.walk.utils

/**
 * Gold as the settings hold it, under the name the me page uses (MoneyUtils).
 */
object GoldUtils {
    @JvmStatic
    fun parseGold(value: String?): Int = MoneyUtils.parseInt(value)
}
