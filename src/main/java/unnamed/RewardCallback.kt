package unnamed

/**
 * A model's answer: its data and the request's tag, or why it failed.
 */
interface RewardCallback<T> {
    fun onLoadDataFail(errMsg: String, tag: Int)
    fun onLoadDataSuccess(bean: T?, tag: Int)
}
