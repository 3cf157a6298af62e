package garteto

import com.ixrilix.modules.dpc.api.GeoLocation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Fetches pharmacy locator data; response type 0 requests local pharmacies,
 * any other value mail order pharmacies. Runs as the async block of fetchLocation.
 */
class PharmacyFetchCoroutine(
    val radius: String?,
    val latLng: GeoLocation?,
    val searchTerm: String?,
    val viewModel: PharmacyListFragment,
    val responseType: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = fetch()

    suspend fun fetch(): Any? {
        // Only 0 selects local pharmacies; every other value, including negatives, selects mail
        // order.
        val pharmacyType = if (responseType == 0)
            "LOCAL PHARMACIES" else "MAIL ORDER PHARMACIES"
        // The request is built by the pharmacy locator repository (Koin).
        return ConfigManager.fetchPharmacyLocatorData(
            radius, latLng, searchTerm, pharmacyType,
            GlobalContext.get().get<PharmacyLocatorRepository>(PharmacyLocatorRepository::class))
    }
}
