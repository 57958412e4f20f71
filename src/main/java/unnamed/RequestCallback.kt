package unnamed

import com.garrilix.common.bean.RequestFailModel

/**
 * A request's answer: its data, or why it failed.
 */
class RequestCallback<T>(val onSuccess: (T) -> Unit, val onFailure: (RequestFailModel) -> Unit)
