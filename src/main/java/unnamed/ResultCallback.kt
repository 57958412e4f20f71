package unnamed

/**
 * A request's answer, or why it failed: handed to [onSuccess] / [onFailed], or to a subclass's
 * overrides.
 */
open class ResultCallback<T>(onSuccess: (T) -> Unit = {}, onFailed: (String?) -> Unit = {}) {
    private val success = onSuccess
    private val failed = onFailed

    open fun onSuccess(result: T, requestCode: Int) = success(result)

    open fun onFailure(errorMessage: String?, errorCode: Int) = failed(errorMessage)
}
