package com.garrilix.walk.utils

/**
 * Countdowns as the pages show them.
 */
object TimeUtils {
    /**
     * [millis] as HH:mm:ss.
     */
    @JvmStatic
    fun formatCountdown(millis: Long): String {
        val seconds = millis / 1000
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
