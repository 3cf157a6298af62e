package garteto

import android.app.Application
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.dpc.api.PharmacyInput
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsRequest
import com.ixrilix.modules.drugsearch.api.DrugInfoData
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * View model of the drug price screens: keeps the drug request being priced, runs the price search
 * (DrugPriceSearch) and hands the price, image and fax-transfer requests to the drug price API.
 */
class DrugPriceViewModel(
    application: Application,
    val repository: DrugPriceRepositoryImpl,
    val userAccountStore: Sentinel
) : ViewModelBase(application) {

    /** The application (AndroidViewModel's own getter is generic, so Kotlin callers read this). */
    val application: Application
        @JvmName("application") get() = getApplication()

    val drugPriceRepository: DrugPriceRepositoryImpl
        get() = repository

    val drugPriceService: DrugPriceFetcher
        get() = repository.api

    /** Outcome of one API call: its success flag and the response body. */
    class Outcome(val success: Boolean, val value: Any?)

    private fun outcomeOf(result: ApiResult): Outcome = Outcome(result.isSuccess, result.response)

    // The request being priced is the application's (IxriLix.drugRequest): the result screen's tabs and a later
    // search form read it.
    private var requestModel: DrugRequestModel?
        get() = (application as IxriLix).drugRequest
        set(value) {
            (application as IxriLix).drugRequest = value
        }

    var drugRequestModel: DrugRequestModel?
        @JvmName("drugRequestModelValue") get() = requestModel
        @JvmName("drugRequestModelValue") set(value) {
            requestModel = value
        }

    fun getDrugRequestModel(): DrugRequestModel? = requestModel

    fun getDrugRequest(): DrugRequestModel? = requestModel

    fun setDrugRequestModel(model: DrugRequestModel?) {
        requestModel = model
    }

    fun updateDrugRequest(model: DrugRequestModel?) {
        requestModel = model
    }

    fun update(model: DrugRequestModel?) {
        requestModel = model
    }

    // Loading, error and success events of the price search.
    private val priceEvents = MutableSharedFlow<Any?>()

    val getPriceEvents: MutableSharedFlow<Any?>
        get() = priceEvents

    val requestEventsFlow: SharedFlow<Any?> = priceEvents.asSharedFlow()

    val requestEvents: EventSource = EventSource(requestEventsFlow)

    class EventSource(val source: SharedFlow<Any?>)

    /**
     * The drug information lookup's states (loading, then the found drug or the error), which the
     * prescription detail screen collects to open the drug's attributes. No code in the tree
     * starts that lookup.
     */
    val changeEvents = DialogStateEvents()

    fun getEventSource(): LiveData<Any?> = requestEventsFlow.asLiveData()

    private var searchJob: Job? = null

    // Answers of the drug name suggestion search, one per query; null when the call failed.
    private val suggestionResults = MutableSharedFlow<DrugSuggestionsResponse?>()

    val suggestions: SharedFlow<DrugSuggestionsResponse?> = suggestionResults.asSharedFlow()

    /** The suggested drugs of each answer (the search form's dropdown); null when the call failed. */
    val autocompleteResults: Flow<MutableList<DrugRequestModel>?> = suggestions.map { it?.suggestions }

    /** Asks the drug price API for drug names matching the query; the answer arrives on suggestions. */
    fun fetchSuggestions(query: String) {
        viewModelScope.launch {
            val result = repository.api.fetchSuggestions(query, false)
            suggestionResults.emit(result.response as? DrugSuggestionsResponse)
        }
    }

    /** Runs the price search for the model; the outcome arrives as price events. */
    fun launchPriceRequest(model: DrugRequestModel) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch { DrugPriceSearch(this@DrugPriceViewModel, model).search(this) }
    }

    /** Stops a price search still running. */
    fun cancelSearch() {
        searchJob?.cancel()
        searchJob = null
    }

    fun launchRefresh(model: DrugRequestModel) {
        launchPriceRequest(model)
    }

    fun launchPriceCalculation(model: DrugRequestModel) {
        launchPriceRequest(model)
    }

    /** Looks up the coordinates of the model's address; null when the address is not found. */
    fun getGeoLocationForAddress(model: DrugRequestModel): Deferred<GeoLocation?> =
        viewModelScope.async(Dispatchers.IO) {
            val address = model.address ?: return@async null
            val found = runCatching {
                @Suppress("DEPRECATION")
                Geocoder(application, Locale.getDefault()).getFromLocationName(address, 1)
            }.getOrNull()?.firstOrNull() ?: return@async null
            GeoLocation(found.latitude, found.longitude)
        }

    /** Looks up the drug details (DEA schedule, gcn) of the current request by its NDC, else its name. */
    suspend fun searchName(): Outcome {
        val model = requestModel
        val key = model?.ndcCode ?: model?.name ?: return Outcome(false, null)
        return outcomeOf(repository.api.fetchNdcDrugDetail(key))
    }

    /** The member's quantity and days supply limits (QtyDaysResponse). */
    suspend fun getQuantityForDays(): Outcome = outcomeOf(repository.api.fetchQtyDays())

    /** Prices the drug alone; with includePharmacyList the pharmacy search input is sent too. */
    suspend fun calculatePrice(
        model: DrugRequestModel,
        includePharmacyList: Boolean,
        retailDays: Int,
        mailOrderDays: Int
    ): Outcome {
        val drugInput = drugInputOf(model)
        // A days supply of 0 means the quantity lookup gave none; the model's own value is kept.
        if (retailDays > 0) drugInput.daysSupply = retailDays
        if (mailOrderDays > 0) drugInput.mailOrderDaysSupply = mailOrderDays
        val request = DrugPriceRequest(
            drugInput = drugInput,
            pharmacyInput = if (includePharmacyList) pharmacyInputOf(model) else null,
            priceforDay = model.priceforDay
        )
        // Without the pharmacy list it is the mail order price (the located drug and its mail order rows).
        return outcomeOf(if (includePharmacyList) repository.api.fetchDrugPrice(request) else repository.api.fetchDrugPrice2(request))
    }

    /** Prices the drug at the pharmacies near the model's location, after a first price response. */
    suspend fun findPharmaciesForDrug(
        model: DrugRequestModel,
        priceResponse: DrugPriceResponse,
        qtyDaysResponse: QtyDaysResponse?
    ): Outcome {
        val drugInput = drugInputOf(model)
        if (drugInput.ndc == null) {
            drugInput.ndc = priceResponse.data?.locatedDrug?.ndcCode?.toString()
        }
        val request = DrugPriceRequest(
            drugInput = drugInput,
            pharmacyInput = pharmacyInputOf(model),
            priceforDay = model.priceforDay,
            referenceLocatedNdc = priceResponse.data?.locatedDrug?.ndcCode?.toString()
        )
        return outcomeOf(repository.api.fetchDrugPrice(request))
    }

    private fun drugInputOf(model: DrugRequestModel): DrugInput = DrugInput(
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
    )

    private fun pharmacyInputOf(model: DrugRequestModel): PharmacyInput = PharmacyInput(
        searchCriteria = model.address,
        preferredNetworksOnly = model.preferredNetworksOnly,
        geoLocation = model.geoLocation?.let { GeoLocationForRequest(it.latitude, it.longitude) }
    )

    /** Quantity and days supply the located drug was priced for. */
    fun getQuantityAndDays(response: DrugPriceResponse): Pair<Double?, Int?> {
        val drug = response.data?.locatedDrug
        return Pair(drug?.quantity, drug?.daysSupply)
    }

    /** Mail-order quantity and days supply asked for the located drug. */
    fun getPriceAndQuantity(response: DrugPriceResponse): Pair<Double?, Int?> {
        val drug = response.data?.locatedDrug
        return Pair(drug?.reqMailOrderQuantity, drug?.reqMailOrderDaysSupply)
    }

    /** Price per day of the first retail row. */
    fun getPriceForDay(response: DrugPriceResponse): Double? =
        response.data?.firstRetailPharmacy?.pricingInformation?.priceforDay

    suspend fun fetchDrugImages(request: DrugPriceRequest): ApiResult =
        repository.api.fetchMoreDrugImages(request)

    /**
     * The interaction check's states (DrugInteractionStateHandler collects both): the NDCs of the
     * picked drugs by their gcn, then the interactions between those NDCs.
     */
    val drugInfoEvents = DialogStateEvents()
    val interactionEvents = DialogStateEvents()

    /** Looks up the NDCs of the drugs (by gcn); the answer arrives on drugInfoEvents. */
    suspend fun getDrugInfo(data: DrugInfoData) = publish(drugInfoEvents) { repository.api.fetchDrugInfo(data) }

    /** Asks for the interactions between the comma-joined NDCs; the answer arrives on interactionEvents. */
    suspend fun getInteractions(ndcCodes: String?) = publish(interactionEvents) {
        val request = HttpRequestBuilder().apply { ApiRequestBuilder2(ndcCodes, 1).invoke(this) }
        repository.api.fetchInteractions(request.url.build().encodedPathAndQuery)
    }

    private suspend fun publish(events: DialogStateEvents, call: suspend () -> ApiResult) {
        events.emit(LoadingEvent())
        val result = call()
        events.emit(if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response))
    }

    suspend fun fetchRightFaxTransferDetails(request: RightFaxTransferDetailsRequest): ApiResult =
        repository.api.fetchTransferDetails(request)
}
