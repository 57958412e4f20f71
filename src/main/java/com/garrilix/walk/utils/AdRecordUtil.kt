package com.garrilix.walk.utils

import unnamed.SpHelper

/**
 * Remembers which one-time ads were shown, by key.
 */
object AdRecordUtil {
    @JvmStatic
    fun isRecorded(key: String): Boolean = SpHelper.getBoolean(key, false)

    @JvmStatic
    fun record(key: String) = SpHelper.putBoolean(key, true)
}
