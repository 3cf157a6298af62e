/*
 * Changes a temporary password and reports each stage on the repository's event channel. An empty
 * result is emitted first. After that comes an error when the token is null, a success after a
 * successful call, or otherwise an error carrying the first error cause's summary taken from the
 * failed response's body.
 */
package garteto

import com.ixrilix.modules.login.network.request.TempChangePwdRequestModel
import com.ixrilix.modules.universallink.models.ResetPasswordErrorResponse
import io.ktor.client.call.body
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ResetPasswordCoroutine(
    private val repository: ResetPasswordRepository,
    private val token: String?,
    private val request: TempChangePwdRequestModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val channel = repository.eventChannel
        channel.emit(EmptyResult())
        if (token == null) {
            channel.emit(AddressErrorEvent(null))
            return
        }

        // Posted, as the reset link's password is, on the identity client to the change link's path
        // that TempPwdChangeActivity took from the sign-in reply.
        val def = scope.async { (repository.repository as CompositeRepository).otpApiClient.changeTempPassword(repository.hrefPath.value, request) }
        val response = def.await()
        if (response.success) {
            channel.emit(AddressSuccessEvent("Success"))
            return
        }

        // Awaiting the same completed deferred again returns its stored result and does not repeat
        // the call.
        val failure = def.await().response?.body<ResetPasswordErrorResponse>()

        // An empty cause list, or a body with no causes, gives a null summary in the error event.
        val first = failure?.getErrorCauses()?.getOrNull(0)
        channel.emit(AddressErrorEvent(first?.getErrorSummary()))
    }
}
