package unnamed

/**
 * Receives a request's answer, or null when it failed.
 */
fun interface ResultObserver<T> {
    fun onResult(result: T?)
}
