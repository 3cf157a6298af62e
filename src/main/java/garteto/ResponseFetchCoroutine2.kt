/*
 * fetchResponse posts Failure as an in-progress marker, runs the save-card request (case 0) or the
 * finish-registration request asynchronously, then posts an error or the body decoded to text.
 */
package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.HashMap

suspend fun CoroutineScope.fetchResponse(caseIndex: Int, repository: AddPaymentViewModel, params: HashMap<Any?, Any?>) {
    // Case 0 reports to the save events, every other case to the finish events
    fun addressEvents() = if (caseIndex == 0) repository.saveEvents else repository.finishEvents

    addressEvents()?.setValue(Failure())

    val responseDeferred = async {
        repository.executeRequest(
            when (caseIndex) {
                0 -> ZeroState.GetSaveCreditCardResponse(params)
                else -> ZeroState.GetFinishRegistrationResponse(params)
            }
        )
    }

    if (!responseDeferred.await().success) {
        // The error event carries no payload.
        addressEvents()?.setValue(AddressErrorEvent(null))
        return
    }

    // If no event holder exists, the successful body is dropped.
    val events = addressEvents() ?: return
    // A second await returns the same finished result without running the request again.
    val resultJson = responseDeferred.await().body?.readBodyBytes()?.let { String(it) }
    events.setValue(AddressSuccessEvent(resultJson))
}
