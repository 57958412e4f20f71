package unnamed

/**
 * Hears a countdown's value when its request fires.
 */
interface AutoRequestListener<T> {
    fun onAutoRequestResult(result: T, requestType: Int)
}
