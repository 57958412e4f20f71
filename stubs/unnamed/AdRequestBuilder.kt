// Stand-in for the ad SDK's request builder (the ad SDK can't be had here): an interstitial
// request for a slot, with an optional listener told when the ad closed.
package unnamed

import android.app.Activity

class AdRequestBuilder(val activity: Activity, val code: Int) {
    private var listener: Runnable? = null

    fun setPlacement(placement: Int, did: String, taskId: String): AdRequestBuilder {
        return this
    }

    fun setListener(listener: Runnable?): AdRequestBuilder {
        this.listener = listener
        return this
    }

    fun build(): AdRequestBuilder = this

    fun onClosed() {
        listener?.run()
    }
}
