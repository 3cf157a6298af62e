/*
 * Reacts to the login state after user info is requested. An error event stops the loading flag,
 * sets the submit flag and shows a status message. A success event checks the first consumer's
 * addresses: with none it calls the no-address handler, otherwise it refreshes the profile fields
 * and proceeds through the startup view model.
 */
package garteto

import androidx.compose.runtime.MutableState

import android.content.Context
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.login.network.response.UserInfoResponseModel

class LoginAddressCoroutine(
    val loginState: MutableState<Any?>,
    val stateFlow: ReadOnlyStateFlow,
    val context: Context,
    val viewModel: LoginViewModel,
    val navigator: StartupViewModel,
    val onNoAddress: NoAddressHandler,
    val loadingFlag: MutableState<Any?>,
    val submitFlag: MutableState<Any?>,
    val errorMessage: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        // A value that is not a DialogState fails this cast, and the Failure and null branches
        // change no state.
        when (loginState.value as DialogState?) {
            is AddressErrorEvent -> {
                StateFlowUtils.setFlag(loadingFlag, false)
                StateFlowUtils.updateFlag(submitFlag, true)
                // The status is read from stateFlow, not loginState; data that is null or not a
                // ResponseStatusKtor passes a null status2.
                errorMessage.value = DrugPriceUtils.getStatusMessage(
                    ((stateFlow.value as DialogState).data as? ResponseStatusKtor)?.status2, context)
            }
            is Failure -> Unit
            is AddressSuccessEvent -> {
                val response = loginState.value as AddressSuccessEvent
                val consumers = (response.data as UserInfoResponseModel?)?.data?.consumers

                // Only the first consumer's addresses are checked
                val addresses = consumers?.takeIf { it.isNotEmpty() }?.getOrNull(0)
                    ?.addresses
                // A null consumer list, an empty one or a first consumer without addresses all end
                // here; for example, consumers = [] gives addresses = null.
                if (addresses.isNullOrEmpty()) {
                    StateFlowUtils.setFlag(loadingFlag, false)
                    onNoAddress.invoke()
                } else {
                    // The profile fields are refreshed before proceed() is called.
                    with(garteto.ProfileFields as FormState) {
                        refresh()
                    }
                    navigator.proceed()
                }
            }
            null -> Unit
        }
    }
}
