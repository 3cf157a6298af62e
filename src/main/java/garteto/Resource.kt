package garteto

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of one request as a screen watches it: idle before a call, loading while it runs, then
 * success with the answer's data or error with a message.
 */
sealed class Resource<out T>(val data: T? = null, val message: String? = null) {
    class Idle<T> : Resource<T>()
    class Loading<T> : Resource<T>()
    class Success<T>(data: T?) : Resource<T>(data)
    class Error<T>(message: String?, data: T? = null) : Resource<T>(data, message)
}

/** Calls onSuccess or onError for a finished request; idle and loading call neither. */
fun <T> Resource<T>.responseCallback(onError: (String?) -> Unit, onSuccess: (T?) -> Unit) {
    when (this) {
        is Resource.Success -> onSuccess(data)
        is Resource.Error -> onError(message)
        else -> {}
    }
}

/** Puts the action back to idle, so a handled result is not handled again. */
fun <T> MutableStateFlow<Resource<T>>.resetToIdle() {
    value = Resource.Idle()
}
