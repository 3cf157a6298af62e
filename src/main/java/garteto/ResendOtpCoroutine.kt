/*
 * Resends an OTP through the view model and publishes the outcome on its state flows. An empty
 * result is emitted first, then the resend call runs in an async job on the given scope and is
 * awaited. On success it records the resend link, emits the parsed body and starts the countdown.
 * On a force-logout code it sends a logout event and stops. Any other failure maps the error body
 * to a status.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.mfa.network.response.GetOTPResponse
import com.ixrilix.modules.mfa.network.response.MFAErrorResponse
import io.ktor.client.call.body
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ResendOtpCoroutine(
    private val viewModel:   ViewModelState,
    private val accessToken: String,
    private val mfaSessionId: String,
    private val otpMethod :String,
    private val phoneNumber:String,
    private val deviceId :String?,
    private val userId :String

) {
   suspend fun resend(scope: CoroutineScope) {

       viewModel.resendOtpState.emit(EmptyResult())
       val deffered = scope.async{
           viewModel.resendOtp(
               accessToken = accessToken,
               mfaSessionId = mfaSessionId,
               otpMethod = otpMethod,
               phoneNumber = phoneNumber,
               deviceId = deviceId,
               userId= userId
           )
        }

        // Awaiting the same Deferred again returns its stored result, so the later awaits below
        // don't repeat the request.
        if (deffered.await().isSuccess) {
            viewModel.otpResent.value = true
            val responseData = deffered.await().response?.body<GetOTPResponse>()
            // Uses the href of the first resend link, or an empty string when the body, links or
            // list entry is missing.
            viewModel.resendLink.value = responseData?.links?.resend?.getOrNull(0)?.href?:""
            viewModel.resendOtpState.emit(SuccessResult(2, responseData))

            viewModel.timerRunning.value = true
            OtpTimerStarter(viewModel).start()

        } else {
            // A force-logout status returns early, so no error result is emitted and otpResent
            // keeps its value.
            if(deffered.await().statusCode == ResponseCode.FORCE_LOGOUT.code){
                viewModel.logoutEvents.send(
                    AuthErrorEvent("Force logout", 14)
                )
                return
            }
            val errorData=deffered.await().response?.body<MFAErrorResponse>()
            // Map each error variant to a status shown to the user
            val status = when (errorData) {
                is MFAErrorResponse.Error1 -> ResponseStatusKtor(ErrorText(errorData.message ?: "Error in getting OTP"))
                is MFAErrorResponse.Error2 -> ResponseStatusKtor(ErrorStatus(errorData.status))
                is MFAErrorResponse.Error3 -> ResponseStatusKtor(
                    ErrorText(errorData.causes?.getOrNull(0)?.errorSummary ?: "Error in getting OTP")
                )
                is MFAErrorResponse.Error4 -> ResponseStatusKtor(ErrorText(errorData.message ?: "Error in verify OTP"))
                // With no error body, the emitted ErrorResult carries a null status.
                null -> null
            }
            viewModel.resendOtpState.emit(ErrorResult(status))
            viewModel.otpResent.value = false
     }
    }
}
