// Stand-in for Alipay's login service (the Alipay app and its SDK can't be had here): an
// authorisation request is granted at once with a fresh auth code, on the main thread.
package signin

import android.os.Handler
import android.os.Looper
import java.util.UUID

object AlipayAuth {
    fun auth(callback: (authCode: String) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback("ali-" + UUID.randomUUID()) }
    }
}
