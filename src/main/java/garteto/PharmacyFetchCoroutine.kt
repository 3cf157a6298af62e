package garteto

import com.ixrilix.modules.dpc.api.GeoLocation

/**
 * Fetches pharmacy locator data; response type 0 requests local pharmacies,
 * any other value mail order pharmacies.
 */
class PharmacyFetchCoroutine(
    val radius: String?,
    val latLng: GeoLocation?,
    val searchTerm: String?,
    val viewModel: PharmacyListFragment,
    val responseType: Int
) {

    suspend fun fetch(): Any? {
        // Only 0 selects local pharmacies; every other value, including negatives, selects mail
        // order.
        val pharmacyType = if (responseType == 0)
            "LOCAL PHARMACIES" else "MAIL ORDER PHARMACIES"
        return ConfigManager.instance.fetchPharmacyLocatorData(
            radius, latLng, searchTerm, pharmacyType, viewModel.lastRadianceQueryText)
    }
}
