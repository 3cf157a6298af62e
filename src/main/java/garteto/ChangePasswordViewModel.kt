package garteto

import android.app.Application
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.useraccount.models.ChangePwdRequestModel
import io.ktor.client.call.body
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The change-password screen's view model (ChangePasswordActivity, built by ViewModelFactory with
 * the sign-in repository): the three typed passwords, the validator's verdict and the screen as
 * validator listener. changePassword() posts the current and new password to the account service;
 * state carries Failure while it runs, then AddressSuccessEvent(reply) or AddressErrorEvent(message).
 */
class ChangePasswordViewModel(application: Application, val repository: MarkerInterface4) : ViewModelBase(application) {
    @JvmField var validatorListener: PwdValidatorListener? = null
    @JvmField var passwordValid: Boolean = false
    @JvmField val currentPasswordHolder = MessagePresenter<String>()
    @JvmField val newPasswordHolder = MessagePresenter<String>()
    @JvmField val confirmPasswordHolder = MessagePresenter<String>()
    @JvmField val state = MutableStateFlow<DialogState?>(null)

    suspend fun changePassword() {
        state.value = Failure()
        val request = ChangePwdRequestModel(newPasswordHolder.value, currentPasswordHolder.value)
        val result = (repository as CompositeRepository).accountApiClient.changePassword(request)
        val reply = runCatching { result.response?.body<ResponseStatusKtor>() }.getOrNull()
        if (result.success) {
            state.value = AddressSuccessEvent(reply)
        } else {
            state.value = AddressErrorEvent(reply?.status2?.message ?: reply?.message ?: "Unable to change the password")
        }
    }
}
