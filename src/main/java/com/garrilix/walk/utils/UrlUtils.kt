package com.garrilix.walk.utils

/**
 * A task url's action parameter ("…?action=dati&…") names what a tap on the task does.
 */
object UrlUtils {
    private val ACTION = Regex("[?&]action=([^&#]*)")

    @JvmStatic
    fun getActionParam(url: String?): String = url?.let { ACTION.find(it)?.groupValues?.get(1) } ?: ""

    @JvmStatic
    fun hasActionParam(url: String?): Boolean = getActionParam(url).isNotEmpty()
}
