package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.login.network.response.Profile
import com.ixrilix.modules.mfa.network.request.GetOTPRequest
import com.ixrilix.modules.mfa.network.response.ErrorCauses
import com.ixrilix.modules.mfa.network.response.GetOTPResponse
import com.ixrilix.modules.mfa.network.response.MFAErrorResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Requests an SMS code for the MFA screen (MfaClickListener): status MFA_REQUIRED posts to the
 * verify link, MFA_ENROLL to the enroll link and RESEND to the resend link of the last code sent.
 * The phone goes out as "dialCode phoneNumber". The states go to viewModel.sendCodeState (read as
 * loginState): Failure while running, then AddressSuccessEvent(GetOTPResponse) or
 * AddressErrorEvent(status).
 */
class SendCodeTask(
    val viewModel: ViewModelState,
    val status: String?,
    val enrollLink: String?,
    val verifyLink: String?,
    val dialCode: String?,
    val phoneNumber: String?,
    val stateToken: String?,
) : suspend (CoroutineScope) -> Unit {

    /** The launch form MfaClickListener uses, with the unused continuation last. */
    constructor(
        viewModel: ViewModelState, status: String?, enrollLink: String?, verifyLink: String?,
        dialCode: String?, phoneNumber: String?, stateToken: String?, completion: Continuation<*>?,
    ) : this(viewModel, status, enrollLink, verifyLink, dialCode, phoneNumber, stateToken)

    override suspend fun invoke(scope: CoroutineScope) {
        val otpUrl: String? = when (status) {
            "MFA_REQUIRED" -> verifyLink
            "MFA_ENROLL" -> enrollLink
            "RESEND" -> viewModel.resendLink.value
            else -> null
        }
        val profile = Profile(phoneNumber = listOfNotNull(dialCode, phoneNumber).joinToString(" "))
        val request = GetOTPRequest(profile, stateToken, "sms", "OKTA")
        viewModel.sendCodeState.value = Failure()
        val result = (viewModel.loginRepository as CompositeRepository).requestOtp(otpUrl, stateToken, request)
        if (result.success) {
            val response = result.response?.body<GetOTPResponse>()
            viewModel.resendLink.value = response?.links?.resend?.getOrNull(0)?.href ?: viewModel.resendLink.value
            viewModel.codeSentState.value = true
            viewModel.sendCodeState.value = AddressSuccessEvent(response)
        } else {
            val message = mfaErrorMessage(result.response) ?: "Error in getting OTP"
            viewModel.codeSentState.value = false
            viewModel.errorState.value = message
            viewModel.sendCodeState.value = AddressErrorEvent(ResponseStatusKtor(MessageStatus(message)))
        }
    }
}

/**
 * The message of a failed MFA call's error body (MFAErrorResponse's four shapes), or null when the
 * body is missing, unreadable or carries none. SendCodeTask and VerifyCodeTask read it.
 */
internal suspend fun mfaErrorMessage(response: HttpResponse?): String? =
    when (val error = runCatching { response?.body<MFAErrorResponse>() }.getOrNull()) {
        is MFAErrorResponse.Error1 -> error.message
        is MFAErrorResponse.Error2 -> error.status?.message
        is MFAErrorResponse.Error3 -> (error.errorCauses?.getOrNull(0) as? ErrorCauses)?.errorSummary
        is MFAErrorResponse.Error4 -> error.errorSummary
        else -> null
    }
