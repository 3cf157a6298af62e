package garteto

import com.google.android.gms.maps.model.LatLng

/**
 * The pharmacy repository as the locator screens see it (bound in Koin as a secondary type):
 * turns a typed address into coordinates.
 */
interface LocationState {
    suspend fun geocode(address: String): LatLng?
}
