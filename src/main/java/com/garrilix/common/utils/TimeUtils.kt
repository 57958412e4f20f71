package com.garrilix.common.utils

object TimeUtils {
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}
