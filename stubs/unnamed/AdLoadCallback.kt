// Stand-in for the ad SDK's load callback (the ad SDK can't be had here): hands the ad's close on
// to its request's listener.
package unnamed

class AdLoadCallback(private val request: AdRequestBuilder) {
    fun onAdClosed() = request.onClosed()
}
