package garteto

import com.google.android.gms.maps.model.LatLng
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.koin.core.context.GlobalContext

/**
 * The pharmacy locator's search steps; kind picks the step. Kind 3 (PharmacyLocatorFragment, the
 * shared request holder): geocodes the typed search location, keeps it as the last search location
 * and runs kind 5 with the request at that point. Kind 5 (LocationViewModel, the request): asks the
 * drug price client for the pharmacies of the request and publishes Loading, then the response or
 * the failed result, on the view model's events (HomeEventCollector kind 0 shows them). Kind 9
 * (PriorAuthViewModel2, no argument): reloads the prior authorization list.
 */
class SyncTask(
    private val owner: Any,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** The (owner, completion, kind) form: a step that takes no argument. */
    constructor(owner: Any, completion: Continuation<*>?, kind: Int) : this(owner, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> searchTypedLocation()
            5 -> searchPharmacies()
            9 -> (owner as PriorAuthViewModel2).loadPriorAuths()
            else -> throw IllegalStateException("No step for kind $kind")
        }
    }

    private suspend fun searchTypedLocation() {
        val fragment = owner as PharmacyLocatorFragment
        @Suppress("UNCHECKED_CAST")
        val requestData = argument as Ref.ObjectRef<PharmacyLocatorRequestData>
        val typedLocation = fragment.searchLocation ?: return
        if (LocationProvider.instance == null) {
            LocationProvider.instance = LocationProvider()
        }
        val provider = LocationProvider.instance as LocationProvider
        // lookupLatLng answers the cached (or newly geocoded) point of the address and whether the
        // cache was updated.
        val found = provider.lookupLatLng(typedLocation, fragment.coroutineContext) as CodeMessagePair<*, *>
        val latLng = found.first as LatLng?
        if (latLng == null) {
            // An address that does not geocode gives no results and the empty-results alert.
            fragment.pharmacyResults = ArrayList()
            fragment.handleResults(showAlert = true)
            return
        }
        fragment.locationViewModel.saveLastSearchLocation(GeoLocation(latLng.latitude, latLng.longitude))
        requestData.element = requestData.element.copy(
            geoLocation = GeoLocationForRequest(latitude = latLng.latitude, longitude = latLng.longitude)
        )
        fragment.locating = true
        val searchViewModel = fragment.searchViewModel
        searchViewModel.viewModelScope.launch(block = SyncTask(searchViewModel, requestData.element, null, 5))
    }

    private suspend fun searchPharmacies() {
        val viewModel = owner as LocationViewModel
        val request = argument as PharmacyLocatorRequestData
        viewModel.events.emit(LoadingEvent())
        val result = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class).fetchPharmacyList(request)
        viewModel.events.emit(if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result))
    }
}
