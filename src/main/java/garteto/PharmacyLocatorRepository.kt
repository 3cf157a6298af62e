package garteto

import com.google.android.gms.maps.model.LatLng
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply

/**
 * The pharmacy locator repository (the "pharmacyLocatorRepo" the locator view models hold as
 * PlaceholderMarker): builds the pharmacy search request for a location and asks the drug price
 * client for the pharmacies it finds. Typed addresses are geocoded through locationState, as the
 * locator screen does (LocationProvider.lookupLatLng).
 */
class PharmacyLocatorRepository(
    val service: DrugPriceFetcher,
    val locationState: LocationState
) : PlaceholderMarker {

    /**
     * The search request for the change-pharmacy lists: the given point, else the geocoded address,
     * else the address as the search text; at most 30 pharmacies, not only those open 24 hours.
     * "LOCAL PHARMACIES" asks for retail pharmacies without mail order, any other type for mail
     * order without retail. productCode is the pharmacy name searched for.
     */
    suspend fun buildRequestData(
        geoLocation: GeoLocation?,
        filterType: String?,
        productCode: String?,
        address: String?
    ): PharmacyLocatorRequestData {
        var request = PharmacyLocatorRequestData()
        request = if (geoLocation != null) {
            request.copy(geoLocation = GeoLocationForRequest(geoLocation.latitude, geoLocation.longitude))
        } else {
            val latLng = if (address.isNullOrBlank()) null else geocode(address)
            if (latLng != null) {
                request.copy(geoLocation = GeoLocationForRequest(latLng.latitude, latLng.longitude))
            } else {
                request.copy(searchCriteria = address)
            }
        }
        val supply = if (filterType == "LOCAL PHARMACIES") {
            PharmacySupply(excludeRetail = "N", excludeMailOrder = "Y")
        } else {
            PharmacySupply(excludeRetail = "Y", excludeMailOrder = "N")
        }
        return request.copy(
            maximumLocatedPharmacies = "30",
            isOpen24HoursOnly = false,
            supply = supply,
            pharmacyName = productCode
        )
    }

    /** The pharmacies of the request (PharmacyListResponse on success). */
    suspend fun fetchPharmacyList(request: PharmacyLocatorRequestData): ResponseResult = service.fetchPharmacyList(request)

    private suspend fun geocode(address: String): LatLng? {
        if (LocationProvider.instance == null) {
            LocationProvider.instance = LocationProvider()
        }
        val provider = LocationProvider.instance as LocationProvider
        val found = provider.lookupLatLng(address, locationState) as CodeMessagePair<*, *>
        return found.first as LatLng?
    }
}
