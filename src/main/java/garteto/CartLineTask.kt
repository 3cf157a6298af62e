package garteto

import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import com.ixrilix.modules.cart.network.response.DeleteCartItemResponse
import kotlinx.coroutines.CoroutineScope

/**
 * The cart summary view model's calls for one cart line, run in its scope, through the patient
 * account client behind its cart repository (as the cart load in CartStateCollector goes through that
 * repository). Kind 0 (CoPayCalculator.removeItem) deletes the line of the rxId and posts the
 * states CartResultHandler2 kind 1 reads to removeCartState: Failure while it runs, then
 * AddressSuccessEvent with the DeleteCartItemResponse (its rxID set to the one sent, so the screen
 * drops that line) or AddressErrorEvent with the error status. Kind 1
 * (CoPayCalculator.applyAutoRefill) turns auto refill on for the rxId, as the list's switch does
 * (AutoRefillToggleTask).
 */
class CartLineTask(
    private val viewModel: CoPayCalculator,
    private val rxId: String?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val api = (viewModel.cartRepository as ClientRepository).api
        when (kind) {
            0 -> {
                val state = viewModel.removeCartState
                state.value = Failure()
                val result = (api as PatientServicesApi).deleteOrderLineItem(rxId.orEmpty())
                val deleted = result.response as? DeleteCartItemResponse
                state.value = if (result.isSuccess && deleted != null) {
                    deleted.data?.rxID = rxId
                    AddressSuccessEvent(deleted)
                } else {
                    AddressErrorEvent(result.response)
                }
            }
            1 -> (api as PatientAccountApi).updateAutoRefill(UpdateAutoRefillRequest(rxId, true))
            else -> throw IllegalStateException("CartLineTask kind $kind is created by no code")
        }
    }
}
