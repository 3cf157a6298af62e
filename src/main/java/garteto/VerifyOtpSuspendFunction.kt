/*
 * Runs the OTP verification request for multi-factor login and publishes the outcome through the
 * view model. verifyResponse is reset to Failure before the request runs as an async job in the
 * given scope. Success wraps the response data and status message in a GetAuthRefreshTokenResponse
 * posted as AddressSuccessEvent. HTTP 403 emits a force-logout event to userLoggedOut. Any other
 * failure maps the MFA error body to a ResponseStatusKtor and passes it to setFailError.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.login.network.response.DataResponse
import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenDataModel
import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenResponse
import com.ixrilix.modules.mfa.network.response.MFAErrorResponse
import com.ixrilix.modules.mfa.network.response.VerifyOTPResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun verifyOtp(
    scope: CoroutineScope,
    viewModel: ViewModelState,
    stateToken: String,
    factorId: String,
    passcode: String,
    userId: String,
    type: String,
): Unit {
    viewModel.verifyResponse.value = Failure()

    val verifyRequest = scope.async {
        viewModel.requestVerifyOtp(stateToken, factorId,
            passcode, userId, type
        )
    }
            // Awaiting the same Deferred again returns the already completed result, so the
            // repeated await calls below do not resend the request.
            if (verifyRequest.await().isSuccess) {
                val verifyOtpResponse = verifyRequest.await().responseBody?.body<VerifyOTPResponse>()
                // A missing body or status gives an empty message rather than null.
                val statusMessage = verifyOtpResponse?.status2?.message ?: ""
                val data: GetAuthRefreshTokenDataModel? = verifyOtpResponse?.data
                val statusKtor: ResponseStatusKtor = GetAuthRefreshTokenResponse(DataResponse(data))
                statusKtor.status = MessageStatus(statusMessage)
                viewModel.verifyResponse.value = AddressSuccessEvent(statusKtor)
            } else if (verifyRequest.await().errorCode == HttpStatusCode.Forbidden.value) {
                    viewModel.userLoggedOut.emit(AppEventLiveData(
                "Force logout"
            ))
            } else {
                val error = verifyRequest.await().responseBody?.body<MFAErrorResponse>()
                // Each MFAErrorResponse variant keeps its text in a different field. The message
                // variants fall back to a fixed text, Error2 keeps its whole status, and a missing
                // body maps to null.
                val errorStatus =
                        when (error) {
                            is MFAErrorResponse.Error1 -> ResponseStatusKtor(MessageStatus(error.message ?: "Error in verify OTP"))
                            is MFAErrorResponse.Error2 -> ResponseStatusKtor(DetailedStatus(error.status))
                            is MFAErrorResponse.Error3 -> ResponseStatusKtor(MessageStatus(error.errorCauses?.getOrNull(0)?.errorSummary
                                ?: "Error in verify OTP"))
                            is MFAErrorResponse.Error4 -> ResponseStatusKtor(MessageStatus(error.errorSummary ?: "Error in verify OTP"))
                            null -> null
                        }
                errorStatus.setFailError(viewModel.verifyResponse, null)
            }
}
