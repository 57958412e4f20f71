package com.garrilix.common.utils

import unnamed.SpHelper

/**
 * Marks kept for a day: a mark is valid on the day it was set and expired after.
 */
object RecordUtils {
    private fun day(key: String): String? = SpHelper.getString("record_$key", null)

    @JvmStatic
    fun contains(key: String): Boolean = day(key) != null

    @JvmStatic
    fun isExpired(key: String): Boolean = contains(key) && day(key) != DateUtils.getCurrentDate()

    @JvmStatic
    fun isValid(key: String): Boolean = day(key) == DateUtils.getCurrentDate()
}
