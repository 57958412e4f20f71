/*
 * Turns any value, null included, into JSON with one shared Gson.
 */
package com.garrilix.common.utils

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
