package com.garrilix.common.network

/**
 * An answer from the backend as a page shows it: its [Status], its data and, on an error, the
 * reason.
 */
class Resource<T>(private val status: Status, private val data: T?, val msg: String? = null) {
    fun getStatus(): Status = status

    fun getData(): T? = data

    companion object {
        /**
         * The answer of a request: its data, or the reason it failed.
         */
        fun <T> of(data: T?, error: String?): Resource<T> = when {
            error != null -> Resource(Status.ERROR, null, error)
            data == null -> Resource(Status.EMPTY, null)
            else -> Resource(Status.SUCCESS, data)
        }
    }
}
