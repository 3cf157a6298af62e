/*
 * Loads pharmacies for PharmacyListFragment. The launch block calls fetchLocation with its kind as
 * requestType. fetchLocation starts PharmacyFetchCoroutine's fetch in an async child of the
 * caller's scope. It then runs a PharmacyLocatorRequestCollector, which receives that Deferred, on
 * the main dispatcher.
 */
package garteto

import com.ixrilix.modules.dpc.api.GeoLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun CoroutineScope.fetchLocation(
    requestType: Int,
    zipCode: String?,
    geoLocation: GeoLocation?,
    preferredPharmacy: String?,
    pharmacyListFragment: PharmacyListFragment
) {
    val deferred = async {
        PharmacyFetchCoroutine(zipCode, geoLocation, preferredPharmacy, pharmacyListFragment, requestType).fetch()
    }
    // fetchLocation suspends until the main-dispatcher block returns. The async child runs
    // alongside it in the caller's scope, so a failure there also cancels that scope.
    withContext(
        Dispatchers.Main,
        PharmacyLocatorRequestCollector(pharmacyListFragment, deferred, requestType)
    )
}

/**
 * The launch block PharmacyListFragment starts for its tab: kind 0 fetches local pharmacies, any
 * other kind mail order pharmacies (fetchLocation).
 */
class LocationFetchContinuation(
    private val zipCode: String?,
    private val geoLocation: GeoLocation?,
    private val preferredPharmacy: String?,
    private val pharmacyListFragment: PharmacyListFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.fetchLocation(kind, zipCode, geoLocation, preferredPharmacy, pharmacyListFragment)
    }
}
