package unnamed

/**
 * What the home step page tells its host (the home fragment).
 */
interface HomeCallback {
    fun onAdClosed()
    fun onHeaderClicked()
    fun onTaskListTapped()
    fun showGoldReward(gold: Int, isSignIn: Boolean)
    fun onGoldUpdated(gold: String)
    fun openRedEnvelope()
}
