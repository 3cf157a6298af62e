package garteto

import com.google.android.gms.maps.model.LatLng
import com.ixrilix.common.models.GeoAPIModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.Locale

/**
 * The drug price repository as Koin's Clock (ViewModelCreator and ServiceProvider4 resolve it):
 * it geocodes a typed address for LocationProvider.lookupLatLng through its geocode api, and
 * LocationLookupJob asks that api directly for an address in English.
 */
class ClockImpl(val api: GeocodeApi) : Clock {

    /** The first result's location, in the device's language; null when a coordinate is absent. */
    override suspend fun geocode(address: String): LatLng? {
        val location = api.lookup(address, Locale.getDefault().language)
            .results?.firstOrNull()?.geometry?.geometryLocation
        val lat = location?.lat ?: return null
        val lng = location.lng ?: return null
        return LatLng(lat, lng)
    }
}

/**
 * The geocode request: a GET of the address in the given language, its url and parameters set by
 * SwitchLambda case 25, read as a GeoAPIModel.
 */
class GeocodeApi(private val client: HttpClient) {

    suspend fun lookup(address: String?, language: String): GeoAPIModel =
        client.get { SwitchLambda(25, address, language).invoke(this) }.body()
}
