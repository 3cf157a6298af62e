package garteto

import android.app.Application
import com.ixrilix.modules.universallink.models.ResetPwdRequest

/**
 * The reset-password link's view model (UniversalLink's form FinishableTarget, built by
 * ViewModelFactory with the sign-in repository): newPasswordHolder keeps the confirmed password and
 * stateHolder the reset link (href) of the recovery reply. resetPassword posts the new password and
 * the state token to that link; ResetPasswordCoroutine2 reports the outcome through getStatus().
 */
class ResetPasswordView(application: Application, val repository: MarkerInterface4) : ViewModelBase(application) {
    @JvmField val newPasswordHolder = MessagePresenter<String>()
    @JvmField val stateHolder = MessagePresenter<String>()
    @JvmField var status: Status? = null

    /** Receives the reset's outcome: "Success", "Failed" (no link), or the server's first error summary. */
    fun interface Status {
        fun success(message: String?)
    }

    fun getStatus(): Status? = status

    /** POSTs the request to the reset link, on the identity client as the MFA links are. */
    suspend fun resetPassword(request: ResetPwdRequest, resetLink: String?): ApiCallResult =
        (repository as CompositeRepository).otpApiClient.resetPassword(resetLink, request)
}
