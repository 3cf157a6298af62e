package garteto

import com.ixrilix.modules.priorauth.models.PriorAuthResponseModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine steps started by the pharmacy screens; kind picks the step. Kind 10
 * (PharmacyLocatorFragment, after location permission is granted): reads the device location
 * (LocationProvider keeps it in the location store), makes it the search point with its postal
 * code as the label, and searches around it; without a location only the empty message shows.
 * Kinds 28 and 29 (PriorAuthDashboardFragment's saveResponse and saveList, on the main thread):
 * 28 keeps the prior authorizations the list screen shows (PriorAuthFilter) and hands them to
 * saveList; 29 puts the rows of that list in the card (PriorAuthDashboard's row step).
 */
class DrugPriceCoroutine(
    private val owner: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** What kinds 28 and 29 show: the prior authorization response, then its list. */
    private var value: Any? = null

    /** The form with a value (kinds 28 and 29): value, owner, the continuation slot, kind. */
    constructor(value: Any?, owner: Any, completion: Continuation<*>?, kind: Int) : this(owner, completion, kind) {
        this.value = value
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> searchAroundDevice()
            28 -> {
                val fragment = owner as PriorAuthDashboardFragment
                val priorAuths = PriorAuthFilter.filterForDisplay((value as PriorAuthResponseModel).data)
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    PriorAuthDashboardFragment.saveList(fragment, priorAuths, continuation)
                }
            }
            29 -> {
                val fragment = owner as PriorAuthDashboardFragment
                val rows = PriorAuthDashboard(
                    fragment.binding.itemsContainer,
                    value as ArrayList<*>?,
                    fragment.requireActivity(),
                    fragment,
                    null
                ) as suspend (CoroutineScope) -> Any?
                rows(scope)
            }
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
