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
    // The pharmacy fetch starts concurrently in this scope. The collector then runs on the main
    // dispatcher with the deferred result, so the fragment is updated on the main thread.
    val deferred = async {
        PharmacyFetchCoroutine(zipCode, geoLocation, preferredPharmacy, pharmacyListFragment, requestType).fetch()
    }
    withContext(
        Dispatchers.Main,
        PharmacyLocatorRequestCollector(pharmacyListFragment, deferred, requestType)
    )
}

/**
 * The launch form PharmacyListFragment uses: zip code, location, preferred pharmacy, the fragment,
 * no continuation and the request type (0 local, 1 mail order); it runs fetchLocation in the
 * launching scope.
 */
class LocationFetchContinuation(
    private val zipCode: String?,
    private val geoLocation: GeoLocation?,
    private val preferredPharmacy: String?,
    private val fragment: PharmacyListFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val requestType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.fetchLocation(requestType, zipCode, geoLocation, preferredPharmacy, fragment)
    }
}
