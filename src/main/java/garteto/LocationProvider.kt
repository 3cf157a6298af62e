/*
 * Resolves and caches the device location and the coordinates of addresses. Geocoding runs on the
 * IO dispatcher and is joined, so callers suspend until it ends. Resolved address coordinates are
 * kept in AppContext's addressLatLngs map, and each device location that is read is saved through
 * the Koin-provided GeoLocationStore as both the last location and the last search location.
 */
package garteto

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.modules.dpc.api.GeoLocation
import java.io.IOException
import java.io.Serializable
import java.util.HashMap
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import garteto.KoinComponent
import org.koin.core.component.get

class LocationProvider : KoinComponent {
    /**
     * The store is resolved from Koin on first use, and the synchronized lazy gives concurrent
     * callers a single lookup.
     */
    @Suppress("RemoveExplicitTypeArguments")
    private val viewModelLazy: Lazy<GeoLocationStore> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            get<GeoLocationStore>()
        }
    var locationCallback: LocationCallback? = null
    var locationRequest: LocationRequest? = null
    /**
     * The launched geocoding jobs run with this as their context, so an exception thrown in them
     * is handed here and dropped, and the result variable stays null.
     */
    val ioScope = CoroutineExceptionHandler { _, _ -> }

    companion object {
        var instance: LocationProvider? = null

        /**
         * Suspends until geocode finishes on IO and returns null when it finds nothing or throws.
         */
        suspend fun resolveAddress(context: LocationProvider, address: String, coroutineScope: LocationState): LatLng? {
            var resolved: LatLng? = null
            val job = CoroutineScope(Dispatchers.IO).launch(context.ioScope) {
                resolved = coroutineScope.geocode(address)
            }
            job.join()
            return resolved
        }
    }

    /**
     * Returns null when context is null or the geocoder throws an IOException; otherwise it
     * returns at most one address, since maxResults is 1. A null latitude or longitude throws at
     * the !!.
     */
    fun geocodeCoordinates(context: Context?, latitude: Double?, longitude: Double?): List<Address>? {
        return context?.let {
            Geocoder(it, Locale.getDefault()).run {
                try {
                    getFromLocation(latitude!!, longitude!!, 1)
                } catch (ex: IOException) {
                    null
                }
            }
        }
    }

    /**
     * A null location does nothing.
     */
    fun publishLocation(location: Location?) {
        location?.also {
            viewModelLazy.value.apply {
                saveLastLocation(it)
                saveLastSearchLocation(GeoLocation(it.latitude, it.longitude))
            }
        }
    }

    /**
     * Returns a Pair of the cached LatLng for str (null if none was found) and AppContext's
     * geocodeFailed flag. An address not yet geocoded is resolved first, its result is stored
     * under str even when null, and the flag is then set to true whatever the lookup found.
     */
    suspend fun lookupLatLng(str: String, crt: LocationState): Serializable {
        if (!AppContext.current().isAddressGeocoded(str)) {
            var latLng: LatLng? = null
            val job = CoroutineScope(Dispatchers.IO).launch(ioScope) {
                latLng = resolveAddress(this@LocationProvider, str, crt)
            }
            job.join()
            AppContext.current().apply {
                if (addressLatLngs == null) {
                    addressLatLngs = HashMap<String, LatLng?>()
                }
                addressLatLngs!![str] = latLng
                geocodeFailed = true
            }
        }
        val appContext = AppContext.current()
        return Pair(appContext.addressLatLngs?.get(str), appContext.geocodeFailed)
    }

    suspend fun requestLastLocation(context: Context?): Location? {
        // When a last location is already stored, this returns null at once without reading the
        // stored value or the device.
        if (viewModelLazy.value.getLastLocation() != null) {
            return null
        }
        // Every path resumes with null except a successful non-null read: a null context, a
        // disabled GPS provider, missing fine location permission, a null last location or a
        // failed task.
        return suspendCoroutine { continuation ->
            if (context != null) {
                // resumes with no location when it can't be read
                val onFailure: () -> Unit = { continuation.resume(null) }
                val locManager =
                    context.applicationContext?.getSystemService(
                        Context.LOCATION_SERVICE,
                    ) as? LocationManager
                if (locManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                    val client = LocationServices.getFusedLocationProviderClient(context)
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val lastLocationTask = client.lastLocation
                        lastLocationTask.addOnSuccessListener { location: Location? ->
                            if (location != null) {
                                publishLocation(location)
                                continuation.resume(location)
                            } else {
                                onFailure()
                            }
                        }
                        lastLocationTask.addOnFailureListener { onFailure() }
                    } else {
                        Exception("Failed to fetch location")
                        onFailure()
                    }
                } else {
                    onFailure()
                }
            } else {
                continuation.resume(null)
            }
        }
    }
}
