package garteto

import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequest
import kotlin.coroutines.Continuation

/**
 * The app client's response exception handler (HttpPluginCallback 0, beside its response
 * validator): a call that failed with a 401 ends the member's session through the client's logout
 * callback with the session timeout logout type; any other failure passes on unchanged.
 */
class ResponseValidatorCoroutine(
    private val callback: SuspendFunction2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Throwable, HttpRequest) -> Unit {

    override suspend fun invoke(cause: Throwable, request: HttpRequest) {
        if (cause is ResponseException && cause.response.status.value == 401) {
            callback.invoke("Session Timeout", false)
        }
    }
}
