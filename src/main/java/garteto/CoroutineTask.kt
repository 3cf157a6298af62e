package garteto

import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * Blocks launched in a view model's scope; kind picks the block. Its creator passes the
 * continuation slot, null, before the kind.
 *  - 4: the pharmacy lookup by NPI of the claim and prescription detail screens: the view model's
 *    events get Failure while the request runs, then AddressSuccessEvent with the pharmacy list
 *    response, or AddressErrorEvent with the failed response.
 */
class CoroutineTask(
    private val target: Any?,
    private val argument: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val viewModel = target as LocationViewModel
                viewModel.events.emit(Failure())
                // The one drug price client Koin holds sends the NPI search (its member from the stored profile).
                val result = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class)
                    .fetchPharmacyByNpi(argument as PharmacyByNpiRequestData)
                viewModel.events.emit(
                    if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
                )
            }
            else -> throw IllegalStateException("CoroutineTask kind $kind is created by no code")
        }
    }
}
