package garteto

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

/**
 * Hands API replies to the screens waiting for them, by ResponseCode: a view model posts a reply
 * under its code, and every handleResponse for that code runs its onResponse with it.
 */
object ApiResponseHandler {
    private val responses = MutableSharedFlow<Pair<ResponseCode, BaseResponse?>>(extraBufferCapacity = 16)

    /** Runs onResponse for each reply posted under responseCode, until the caller's scope ends. */
    suspend fun handleResponse(responseCode: ResponseCode, onResponse: (BaseResponse?) -> Unit) {
        responses.filter { it.first == responseCode }.collect { onResponse(it.second) }
    }

    /** Posts a reply to the screens waiting for responseCode. */
    @JvmStatic
    fun postResponse(responseCode: ResponseCode, response: BaseResponse?) {
        responses.tryEmit(responseCode to response)
    }
}
