package garteto

import android.app.Application
import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.dpc.api.PharmacyInput
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.IxriLix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Local price list of the drug price screen: prices the request's drug at the pharmacies near its
 * location and publishes the state (Failure while loading, then the response or the error).
 */
class LocalPriceViewModel(
    application: Application,
    val repository: DrugPriceRepositoryImpl
) : ViewModelBase(application) {

    private val state = MutableStateFlow<DialogState?>(null)

    val priceState: StateFlow<DialogState?> = state

    private val locate = MutableStateFlow<DialogState?>(null)

    /** The state of the pharmacy lookup that follows a price result (the full response). */
    val locateState: StateFlow<DialogState?> = locate

    /** Prices the drug of model at the pharmacies near its location. */
    suspend fun fetchPrices(model: DrugRequestModel) {
        state.value = Failure()
        val request = model.toPriceRequest()
        val result = repository.api.fetchDrugPrice(request)
        state.value = if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
    }

    /** Publishes a failure the price request threw. */
    fun postError(error: Throwable) {
        state.value = AddressErrorEvent(error)
    }

    /**
     * Arranges the application's price response around pharmacy (the located pharmacy, if any)
     * and publishes it as the lookup state.
     */
    suspend fun locatePharmacy(pharmacy: PharmacyLocateResult?) {
        locate.value = Failure()
        val response = getApplication<IxriLix>().drugPriceResponse
        withContext(Dispatchers.Default) {
            ConfigManager.buildPharmacyResults(response, pharmacy)
        }
        locate.value = AddressSuccessEvent(response)
    }

    /** Publishes a failure the pharmacy lookup threw. */
    fun postLocateError(error: Throwable) {
        locate.value = AddressErrorEvent(error)
    }
}

/** The price request of model: its drug, at the pharmacies near its address or location. */
fun DrugRequestModel.toPriceRequest(): DrugPriceRequest = DrugPriceRequest(
    drugInput = DrugInput(
        name = name,
        gcn = gcn,
        brandGenericFlag = brandGenericFlag,
        form = form,
        strength = strength,
        quantity = quantity,
        daysSupply = daysSupply,
        mailOrderQuantity = mailOrderQuantity,
        mailOrderDaysSupply = mailOrderDaysSupply,
        npi = npi,
        configuredNpis = configuredNpis,
        pharmacySearchNpi = pharmacySearchNpi,
        ndc = ndcCode
    ),
    pharmacyInput = PharmacyInput(
        searchCriteria = address,
        preferredNetworksOnly = preferredNetworksOnly,
        geoLocation = geoLocation?.let { GeoLocationForRequest(it.latitude, it.longitude) }
    ),
    priceforDay = priceforDay
)
