package com.ixrilix.common.network

/**
 * State of one network call as a screen watches it: loading while it runs, then success with the
 * answer's data or error with a message.
 */
sealed class NetworkResult<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T?) : NetworkResult<T>(data)
    class Error<T>(message: String?, data: T? = null) : NetworkResult<T>(data, message)
    class Loading<T> : NetworkResult<T>()
}
