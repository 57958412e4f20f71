/*
 * Passes debug, info and error lines to Android's Log under the caller's tag.
 */
package unnamed

import android.util.Log

/**
 * The app's log.
 */
object AppLog {
    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // A null message is logged as an empty line.
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) = i(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "")
    }
}
