package garteto

import com.ixrilix.modules.dpc.api.GeoLocation

/** The price and zip searches' location helper: the device location kept in GeoLocationStore. */
typealias PharmacySearchViewModel = GeoLocationStore

/** The last device location stored, or null. */
val GeoLocationStore.lastLocation: GeoLocation?
    get() = getLastLocation()

/** Reads the device location again; LocationProvider stores what it reads here. */
suspend fun GeoLocationStore.getLocation() {
    if (LocationProvider.instance == null) {
        LocationProvider.instance = LocationProvider()
    }
    (LocationProvider.instance as LocationProvider).requestLastLocation(application)
}
