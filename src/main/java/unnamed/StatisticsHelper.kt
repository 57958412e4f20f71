package unnamed

import android.content.Context
import android.util.Log

/**
 * Event tracking: each event is written to the log; nothing is sent.
 */
object StatisticsHelper {
    private const val TAG = "StatisticsHelper"

    @JvmStatic
    fun getInstance(): StatisticsHelper = this

    @JvmStatic
    fun onEvent(context: Context?, key: String) {
        Log.i(TAG, key)
    }

    @JvmStatic
    fun onEvent(context: Context?, event: String, key: String, value: String?) {
        Log.i(TAG, "$event $key $value")
    }

    /**
     * A page or dialog was shown; onPageEnd with the same name closes it.
     */
    fun onPageStart(context: Context?, page: String) {
        Log.i(TAG, "page start $page")
    }

    fun onPageEnd(context: Context?, page: String) {
        Log.i(TAG, "page end $page")
    }
}
