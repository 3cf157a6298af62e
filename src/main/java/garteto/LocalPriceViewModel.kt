package garteto

import android.app.Application
import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.dpc.api.PharmacyInput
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

    /** Prices the drug of model at the pharmacies near its location. */
    suspend fun fetchPrices(model: DrugRequestModel) {
        state.value = Failure()
        val request = DrugPriceRequest(
            drugInput = DrugInput(
                name = model.name,
                gcn = model.gcn,
                brandGenericFlag = model.brandGenericFlag,
                form = model.form,
                strength = model.strength,
                quantity = model.quantity,
                daysSupply = model.daysSupply,
                mailOrderQuantity = model.mailOrderQuantity,
                mailOrderDaysSupply = model.mailOrderDaysSupply,
                npi = model.npi,
                configuredNpis = model.configuredNpis,
                pharmacySearchNpi = model.pharmacySearchNpi,
                ndc = model.ndcCode
            ),
            pharmacyInput = PharmacyInput(
                searchCriteria = model.address,
                preferredNetworksOnly = model.preferredNetworksOnly,
                geoLocation = model.geoLocation?.let { GeoLocationForRequest(it.latitude, it.longitude) }
            ),
            priceforDay = model.priceforDay
        )
        val result = repository.api.fetchDrugPrice(request)
        state.value = if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
    }

    /** Publishes a failure the price request threw. */
    fun postError(error: Throwable) {
        state.value = AddressErrorEvent(error)
    }
}
