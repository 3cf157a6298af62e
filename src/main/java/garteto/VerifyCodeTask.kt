package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.login.network.response.DataResponse
import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenResponse
import com.ixrilix.modules.mfa.network.request.VerifyOTPRequest
import com.ixrilix.modules.mfa.network.response.VerifyOTPResponse
import io.ktor.client.call.body
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Checks the typed code (viewModel.tokenState) for the MFA screen (MfaClickListener): MFA_ENROLL
 * activates the factor, MFA_REQUIRED verifies it. The states go to viewModel.mutableLoginState:
 * Failure while running, then AddressSuccessEvent with the sign-in reply (its status message, e.g.
 * "Password expired", and the token data) or AddressErrorEvent(status).
 */
class VerifyCodeTask(
    val status: String?,
    val userName: String?,
    val password: String?,
    val factorId: String?,
    val stateToken: String?,
    val viewModel: ViewModelState,
) : suspend (CoroutineScope) -> Unit {

    /** The launch form MfaClickListener uses: the unused continuation before the view model. */
    constructor(
        status: String?, userName: String?, password: String?, factorId: String?, stateToken: String?,
        completion: Continuation<*>?, viewModel: ViewModelState,
    ) : this(status, userName, password, factorId, stateToken, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val action = when (status) {
            "MFA_ENROLL" -> "activate"
            "MFA_REQUIRED" -> "verify"
            else -> null
        }
        val request = VerifyOTPRequest(userName, password, factorId, viewModel.tokenState.value, stateToken, action)
        viewModel.mutableLoginState.value = Failure()
        val result = (viewModel.loginRepository as CompositeRepository).verifyOtp(request)
        if (result.success) {
            val response = result.response?.body<VerifyOTPResponse>()
            val reply = GetAuthRefreshTokenResponse(DataResponse(response?.data))
            reply.status = MessageStatus(response?.status2?.message ?: "")
            viewModel.verifyState.value = true
            viewModel.mutableLoginState.value = AddressSuccessEvent(reply)
        } else {
            val message = mfaErrorMessage(result.response) ?: "Error in verify OTP"
            viewModel.verifyState.value = false
            viewModel.errorState.value = message
            viewModel.mutableLoginState.value = AddressErrorEvent(ResponseStatusKtor(MessageStatus(message)))
        }
    }
}
