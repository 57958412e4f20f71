package com.garrilix.common.utils

import unnamed.SpHelper
import java.time.LocalDate

/**
 * Dates kept as yyyy-MM-dd.
 */
object DateUtil {
    @JvmStatic
    fun today(): String = LocalDate.now().toString()

    /**
     * True when the life ad was shown (KEY_CP_AD_LIFE) within the last [days] days.
     */
    @JvmStatic
    fun isWithinDays(days: Int): Boolean {
        val shown = SpHelper.getString("KEY_CP_AD_LIFE", null) ?: return false
        return !LocalDate.parse(shown).isBefore(LocalDate.now().minusDays(days.toLong() - 1))
    }
}
