package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread handler that holds its callback weakly, so a pending message keeps no page alive.
 */
class WeakHandler(callback: HandlerCallback) {

    interface HandlerCallback {
        fun handleMsg(msg: Message)
    }

    private val callbackRef = WeakReference(callback)

    private val handler = Handler(Looper.getMainLooper()) { msg ->
        callbackRef.get()?.handleMsg(msg)
        true
    }

    fun removeCallbacksAndMessages(token: Any?) = handler.removeCallbacksAndMessages(token)
}
