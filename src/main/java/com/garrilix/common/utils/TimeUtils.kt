package com.garrilix.common.utils

object TimeUtils {
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    /**
     * [seconds] as mm:ss, or hh:mm:ss from an hour on.
     */
    @JvmStatic
    fun formatCountDown(seconds: Long): String {
        val s = maxOf(seconds, 0)
        return if (s >= 3600) String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format("%02d:%02d", s / 60, s % 60)
    }
}
