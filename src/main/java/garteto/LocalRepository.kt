package garteto

import android.app.Application
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng

/**
 * The pharmacy repository Koin builds with FactoryDispatcher kind 25 and binds as LocationState:
 * the locator screens geocode a typed address through it, and set the member's pharmacy through
 * its drug price client (service).
 */
class LocalRepository(
    val service: DrugPriceFetcher,
    val localStore: LocalStore?,
    val application: Application,
) : LocationState {

    /** The first match of the platform geocoder, or null when it finds none. */
    @Suppress("DEPRECATION")
    override suspend fun geocode(address: String): LatLng? =
        Geocoder(application).getFromLocationName(address, 1)?.firstOrNull()?.let { LatLng(it.latitude, it.longitude) }
}
