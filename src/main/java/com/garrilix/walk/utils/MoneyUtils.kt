package com.garrilix.walk.utils

/**
 * Gold and its worth in yuan (GOLD_PER_YUAN gold make one yuan).
 */
object MoneyUtils {
    const val GOLD_PER_YUAN = 10000

    /**
     * A gold count as the backend or the settings hold it; anything else counts as 0.
     */
    @JvmStatic
    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun formatMoney(gold: Int): String = String.format("%.2f", gold.toDouble() / GOLD_PER_YUAN)
}
