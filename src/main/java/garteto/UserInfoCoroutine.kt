/*
 * Two overloads react to the current value of a result state once it changes. Both handle an
 * AddressErrorEvent the same way: they clear one flag, set another and store a message derived
 * from the status in form's data. A Failure or null value does nothing. On success, the first
 * overload clears apiFlags and calls the callback, while the second inspects the user-info
 * response and either launches follow-up work in the view model's scope or reports that the user
 * info has loaded.
 */
package garteto

import androidx.compose.runtime.MutableState

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import kotlinx.coroutines.launch

/**
 * Handles the current result in [formInputFlags].
 *
 * On an error, clears [apiFlags], sets [fieldMapper] and stores the message for the status
 * held by [form] in [appNavigator]. On success, clears [apiFlags] and calls [onSuccess].
 */
suspend fun UserInfoCoroutine(
    formInputFlags: MutableState<Any?>,
    form: LazyValue,
    resources: Context,
    onSuccess: () -> Unit,
    apiFlags: MutableState<Any?>,
    fieldMapper: MutableState<Any?>,
    appNavigator: MutableState<Any?>
        ) {

            when (val result = formInputFlags.value) {
                is AddressErrorEvent -> {
                    HttpClientFactory.updateFlag(apiFlags, false)
                    HttpClientFactory.markFlag(fieldMapper, true)
                    // form.value must be a DialogState or the cast throws; data that is not a
                    // ResponseStatusKtor becomes null, so statusToMessage then receives a null
                    // status.
                    val responseStatusKtor = (form.value as DialogState).data as? ResponseStatusKtor?
                    appNavigator.value = DrugPriceUtils.statusToMessage(responseStatusKtor?.status2, resources)
                }
                is Failure -> {
                }
                is AddressSuccessEvent -> {
                    HttpClientFactory.updateFlag(apiFlags, false)
                    onSuccess.invoke()
                }
                null -> {
                }
            }
        }


suspend fun UserInfoCoroutine(
    formInputFlags: MutableState<Any?>,
    form: LazyValue,
    resources: Context,
    startupViewModel: StartupViewModel,
    apiFlags: MutableState<Any?>,
    fieldMapper: MutableState<Any?>,
    appNavigator: MutableState<Any?>
) {

    when (val result = formInputFlags.value) {
        is AddressErrorEvent -> {
            HttpClientFactory.updateFlag(apiFlags, false)
            HttpClientFactory.markFlag(fieldMapper, true)
            val responseStatusKtor = (form.value as DialogState).data as? ResponseStatusKtor?
            appNavigator.value = DrugPriceUtils.statusToMessage(responseStatusKtor?.status2, resources)
        }

        is Failure -> {
        }
        is AddressSuccessEvent -> {

            // The data must be a UserInfoResponseModel or null, otherwise the cast throws. A null
            // response or flag falls through to onUserInfoLoaded.
            val apiData =
                (formInputFlags.value as AddressSuccessEvent).data as UserInfoResponseModel?
            // With the communication flag set, launch the follow-up work instead
            if ( apiData?.data?.isCommunicationFlag == true) {

                // The launch returns at once, so this function does not wait for apiCoroutine; the
                // work runs, and is cancelled, with the view model's scope.
                startupViewModel.viewModelScope.launch {
                    apiCoroutine(startupViewModel)
                }

            } else {
                startupViewModel.onUserInfoLoaded()
            }
        }
        null -> {
        }
    }
}
