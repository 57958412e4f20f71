package com.garrilix.common.network

/**
 * An answer from the backend as a view model hands it on: its [status] and [data].
 */
class ApiResponse<T>(val status: Status, val data: T?, val msg: String? = null) {
    companion object {
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(Status.SUCCESS, data)

        /**
         * The answer of a request: its data, or the reason it failed.
         */
        fun <T> of(data: T?, error: String?): ApiResponse<T> = when {
            error != null -> ApiResponse(Status.ERROR, null, error)
            data == null -> ApiResponse(Status.EMPTY, null)
            else -> ApiResponse(Status.SUCCESS, data)
        }
    }
}
