/*
 * Stores two GeoLocation values, the last device location and the last search location, as JSON
 * strings in the attributes of prefs under separate ConfigKeys. Each save with null removes its
 * key, so the matching getter then returns null. The class also checks that the GPS provider is on
 * and fine location permission is granted, and reverse-geocodes a location into a postal code
 * through the platform Geocoder.
 */
package garteto

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import androidx.core.content.ContextCompat

import com.ixrilix.modules.dpc.api.GeoLocation

import kotlinx.serialization.json.Json

import java.util.Locale

class GeoLocationStore(val prefs: HttpClient, val application: Application) {

    fun isLocationPermitted(): Boolean {
        val lm = application.applicationContext
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS being off makes the result false before permission is looked at; permission is
        // checked only when the provider is enabled.
        val enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (!enabled)
            return false

        // A null application context returns true without any permission check.
        val context = application.applicationContext ?: return true
        val permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return permissionCheck == PackageManager.PERMISSION_GRANTED
    }

    fun getLastLocation(): GeoLocation? {
        // A missing key yields null instead of decoding; a stored string that is not valid
        // GeoLocation JSON makes decodeFromString throw.
        val strJson = prefs.attributes.getOrNull(ConfigKeys.LAST_LOCATION)
        return if (strJson == null)
            null
        else
            Json(builderAction = IndexedLambda(22)).decodeFromString(GeoLocation.serializer(), strJson)
    }

    fun saveLastLocation(loc: Location?) {
        val preferences = prefs.attributes
        if (null != loc)
            // Only latitude and longitude are taken from the Location; accuracy, time and other
            // fields are dropped.
            preferences.put(ConfigKeys.LAST_LOCATION,
                    Json(builderAction = IndexedLambda(23)).encodeToString(GeoLocation.serializer(), GeoLocation(loc.latitude, loc.longitude)))
        else
            preferences.remove(ConfigKeys.LAST_LOCATION)
    }

    fun getLastSearchLocation(): GeoLocation? {
        val strJson = prefs.attributes.getOrNull(ConfigKeys.LAST_SEARCH_LOCATION)
        return if (strJson == null)
            null
        else
            Json(builderAction = IndexedLambda(25)).decodeFromString(GeoLocation.serializer(), strJson)
    }

    fun saveLastSearchLocation(location: GeoLocation?) {
        val preferences = prefs.attributes
        if (null != location)
            preferences.put(ConfigKeys.LAST_SEARCH_LOCATION,
                    Json(builderAction = IndexedLambda(24)).encodeToString(GeoLocation.serializer(), location))
        else
            preferences.remove(ConfigKeys.LAST_SEARCH_LOCATION)
    }

    /**
     * Returns an empty string when location is null, the Geocoder finds no address, or the first
     * address has no postal code. The Geocoder lookup is synchronous.
     */
    fun getPostalCode(location: GeoLocation?): String {
        var zipCode = ""

        val gcd = Geocoder(application.applicationContext, Locale.getDefault())
        val addresses =
            location?.let { gcd.getFromLocation(it.latitude!!, it.longitude!!, 1) }
        val addressItem = addresses?.getOrNull(0)
        addressItem?.postalCode?.let {
            zipCode = it
        }
        return zipCode
    }

}
