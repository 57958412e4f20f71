package unnamed

/**
 * A dialog's answer to its caller.
 */
fun interface DialogResultListener {
    fun onResult(result: Int)
}
