package com.garrilix.common.utils

import android.os.SystemClock

/**
 * The answer tab's separate throttles: each lets one call act per [AppUtils.CLICK_INTERVAL] ms,
 * with its own last time, so one tap that passes one of them still passes the others.
 */
object ClickUtils {
    private val lastTimes = LongArray(4)

    private fun isAllowed(index: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastTimes[index] in 0 until AppUtils.CLICK_INTERVAL) return false
        lastTimes[index] = now
        return true
    }

    fun isWithdrawClickAllowed() = isAllowed(0)

    fun isClickAllowed() = isAllowed(1)

    fun isPassClickAllowed() = isAllowed(2)

    fun isRefreshAllowed() = isAllowed(3)
}
