package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine steps started by the pharmacy screens; kind picks the step. Kind 10
 * (PharmacyLocatorFragment, after location permission is granted): reads the device location
 * (LocationProvider keeps it in the location store), makes it the search point with its postal
 * code as the label, and searches around it; without a location only the empty message shows.
 */
class DrugPriceCoroutine(
    private val owner: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> searchAroundDevice()
            else -> throw IllegalStateException("No step for kind $kind")
        }
    }

    private suspend fun searchAroundDevice() {
        val fragment = owner as PharmacyLocatorFragment
        if (LocationProvider.instance == null) {
            LocationProvider.instance = LocationProvider()
        }
        (LocationProvider.instance as LocationProvider).requestLastLocation(fragment.requireActivity())
        val store = fragment.locationViewModel
        val location = store.getLastLocation()
        if (location == null) {
            fragment.showEmptyMessage()
            return
        }
        store.saveLastSearchLocation(location)
        fragment.searchLocation = null
        fragment.manuallySearched = false
        val label = store.getPostalCode(location)
        fragment.setLocationLabel(label)
        fragment.displayedLocationText = label
        fragment.performLocationSearch()
    }
}
