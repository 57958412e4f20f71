package unnamed

/**
 * The withdraw-failure dialog's try-again.
 */
interface TxFailListener {
    fun onAgain()
}
