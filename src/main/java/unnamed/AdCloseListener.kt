package unnamed

/**
 * Hears a full-screen ad: shown, closed, or failed to show.
 */
interface AdCloseListener {
    fun onAdShow()
    fun onAdClose()
    fun onAdError()
}
