package unnamed

import android.os.SystemClock
import android.view.View

/**
 * A click listener that drops taps coming within the interval after the last one.
 */
fun View.clickThrottle(interval: Long, block: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            block()
        }
    }
}
