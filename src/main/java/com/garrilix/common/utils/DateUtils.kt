package com.garrilix.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.SpHelper

object DateUtils {
    /**
     * Today as yyyy-MM-dd.
     */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    @JvmStatic
    fun millis2String(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))

    /**
     * The settings under which the home stores the day a daily flag was last set.
     */
    private val FLAG_KEYS = mapOf(47 to "KEY_STEP_TX_DIALOG", 51 to "KEY_SHOW_RANDOM_TX")

    /**
     * Whether the daily flag [flag] was set today.
     */
    @JvmStatic
    fun isToday(flag: Int): Boolean =
        FLAG_KEYS[flag]?.let { SpHelper.getString(it, null) } == getCurrentDate()
}
