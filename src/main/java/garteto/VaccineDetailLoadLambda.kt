package garteto

import com.ixrilix.modules.cart.network.response.AddressResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Loading step of the vaccine detail screen: the primary address's zip, then the pharmacy prices
 * for it with the fragment's quantity and day supply (0.0 and 0 when unset). Yields the price
 * response, or null when none came back.
 */
class VaccineDetailLoadLambda(private val fragment: VaccineDetailFragment) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val address = fragment.extractZipCode(fragment.loadAddressList() as? AddressResponse)
        // When no primary address is found, an empty address is sent.
        return fragment.loadDrugPrices(address.orEmpty(), fragment.quantity ?: 0.0, fragment.daySupply ?: 0)
    }
}
