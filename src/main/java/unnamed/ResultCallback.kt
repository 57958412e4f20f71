package unnamed

/**
 * A request's answer, or why it failed.
 */
abstract class ResultCallback<T> {
    abstract fun onSuccess(result: T, requestCode: Int)
    abstract fun onFailure(errorMessage: String?, errorCode: Int)
}
