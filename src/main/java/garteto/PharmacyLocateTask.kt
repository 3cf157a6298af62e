package garteto

import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import kotlinx.coroutines.CoroutineScope

/**
 * The pharmacy lookup DrugPriceCollector launches in the location view model after a price result:
 * it arranges the application's price response around the located pharmacy and publishes it in
 * the view model's locateState.
 */
class PharmacyLocateTask(
    private val viewModel: LocalPriceViewModel,
    private val pharmacy: PharmacyLocateResult?,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.locatePharmacy(pharmacy)
    }
}
