package garteto

import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Sends one list row's auto refill switch change (AutoRefillViewModel2.onAutoRefillChanged) through
 * the patient account API behind the view model's cart repository, as AutoRefillUpdater does for
 * the dialog's requests.
 */
class AutoRefillToggleTask(
    val viewModel: AutoRefillViewModel2,
    val rxId: String?,
    val isChecked: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ((viewModel.preferences as ClientRepository).api as PatientAccountApi)
            .updateAutoRefill(UpdateAutoRefillRequest(rxId, isChecked))
    }
}
