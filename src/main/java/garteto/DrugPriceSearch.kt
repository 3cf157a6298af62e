/*
 * Runs one drug price lookup as a fixed chain of view-model calls, updating the shared
 * DrugRequestModel and reporting through viewModel.getPriceEvents. Each step is started with async
 * and awaited at once, so the steps run strictly in order: address, geolocation, name search,
 * quantity-for-days, price and pharmacies. Early failures emit AddressErrorEvent and stop. A
 * failed pharmacy lookup still ends in AddressSuccessEvent with the price alone. The final
 * responses are stored on the IxriLix application before the success event goes out.
 */
package garteto

import com.google.android.gms.maps.model.LatLng
import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.api.NdcDrugDetailResponse
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Mutates the one model it is given in place, so a second search on the same instance reuses gcn
 * and ndcCode left by the first, since those are only filled when null.
 */
class DrugPriceSearch(
    private val viewModel: DrugPriceViewModel,
    private val model: DrugRequestModel
) {

    /**
     * Fires off the requests that gather the information needed for the given drug input and
     * emits the resulting events.
     */
    suspend fun search(coroutineScope: CoroutineScope) {
        val app = viewModel.application
        val eventChannel = viewModel.getPriceEvents

        // Loading is emitted before any check, so collectors see it even when the search stops at
        // the address step.
        eventChannel.emit(LoadingEvent())

        if (model.address.isNullOrBlank()) {
            model.address = (viewModel.userAccountStore as UserAccountStore).getDefaultAddress()
        }

        if (model.address.isNullOrBlank()) {
            eventChannel.emit(AddressErrorEvent(null))
            return
        }

        // The model only changes when a location comes back, so a null result keeps any earlier
        // geoLocation and latLng.
        val geoLocation = coroutineScope.async {
            viewModel.getGeoLocationForAddress(model).await()
        }.await()

        if (geoLocation != null) {
            model.geoLocation = geoLocation
            model.latLng = LatLng(geoLocation.latitude!!, geoLocation.longitude!!)
        }

        viewModel.setDrugRequestModel(model)

        val search = coroutineScope.async {
            viewModel.searchName()
        }

        // A completed Deferred returns the same result on every await, so the repeated calls do
        // not rerun the search. deaScheduleCode is always overwritten from the first entry and
        // becomes null when the data is empty, while gcn keeps any value already on the model.
        if (search.await().success) {
            val ndcResponse = search.await().value as? NdcDrugDetailResponse
            model.deaScheduleCode = ndcResponse?.data?.firstOrNull()?.deaScheduleCode

            if (model.gcn == null)
                model.gcn = ndcResponse?.data?.firstOrNull()?.gcn
        }

        if (model.gcn == null || model.name == null) {
            viewModel.setDrugRequestModel(model)
            eventChannel.emit(AddressErrorEvent(null))
            return
        }

        var qtyDaysResponse: QtyDaysResponse? = null
        val qtyDaysResult = coroutineScope.async {
            viewModel.getQuantityForDays()
        }

        val retailDays: String
        val mailOrderDays: String
        // A missing supply falls back to "0": a retail supply of 30 passes 30 to calculatePrice,
        // while a null one passes 0. A failed lookup clears the cached value and uses 0 for both.
        if (qtyDaysResult.await().success) {
            qtyDaysResponse = qtyDaysResult.await().value as QtyDaysResponse
            (app as IxriLix).qtyDays = qtyDaysResponse
            retailDays = qtyDaysResponse.data?.retailDaysSupply?.toString() ?: "0"
            mailOrderDays = qtyDaysResponse.data?.mailOrderDaysSupply?.toString() ?: "0"
        } else {
            (app as IxriLix).qtyDays = null
            retailDays = "0"
            mailOrderDays = "0"
        }

        val drugPriceResult = coroutineScope.async {
            viewModel.calculatePrice(
                model,
                includePharmacyList = false,
                retailDays = retailDays.toInt(),
                mailOrderDays = mailOrderDays.toInt()
            )
        }

        // Both cached responses are cleared so no stale result remains, and the error event
        // carries the failed result's value rather than null.
        if (!drugPriceResult.await().success) {
            (app as IxriLix).drugPriceResponse = null
            app.drugLocationResponse = null
            viewModel.setDrugRequestModel(model)
            eventChannel.emit(AddressErrorEvent(drugPriceResult.await().value))
            return
        }

        val drugPriceResponse = drugPriceResult.await().value as DrugPriceResponse

        val pharmacyResult = coroutineScope.async {
            viewModel.findPharmaciesForDrug(model, drugPriceResponse, qtyDaysResponse)
        }

        // A failed pharmacy lookup is not treated as an error; the price is cached and emitted as
        // success while the location response stays null.
        if (!pharmacyResult.await().success) {
            model.configuredNpis = null
            viewModel.setDrugRequestModel(model)
            (app as IxriLix).drugPriceResponse = drugPriceResponse

            app.drugLocationResponse = null
            eventChannel.emit(AddressSuccessEvent(drugPriceResponse))

            return
        }

        val drugLocationResponse = pharmacyResult.await().value as DrugPriceResponse
        // Only currentPharmacy is taken from the pharmacy response; the price response is the one
        // that gets emitted.
        drugPriceResponse.data?.currentPharmacy = drugLocationResponse.data?.currentPharmacy

        val qtyAndDays = viewModel.getQuantityAndDays(drugPriceResponse)
        val qty: Double? = qtyAndDays.first
        val days: Int? = qtyAndDays.second
        val qtyAndDaysMailOrder = viewModel.getPriceAndQuantity(drugPriceResponse)
        val mailOrderQty: Double? = qtyAndDaysMailOrder.first
        val mailOrderDaysSupply: Int? = qtyAndDaysMailOrder.second

        model.priceforDay = viewModel.getPriceForDay(drugPriceResponse)
        model.quantity = qty
        model.daysSupply = days
        model.mailOrderQuantity = mailOrderQty
        model.mailOrderDaysSupply = mailOrderDaysSupply

        // An ndcCode already on the model is kept; otherwise it comes from the alternate or the
        // primary drug, whichever the response reports.
        if (DrugRequestMapper.isAlternateDrug(drugPriceResponse)) {
            if (model.ndcCode == null) {
                model.ndcCode = DrugRequestMapper.getAlternateNdcCode(drugPriceResponse)
            }
        } else {
            if (model.ndcCode == null) {
                model.ndcCode = DrugRequestMapper.getPrimaryNdcCode(drugPriceResponse)
            }
        }

        model.configuredNpis = null
        viewModel.setDrugRequestModel(model)

        // The same quantity and days are written as both the located and the requested values, so
        // the emitted response matches the model.
        drugPriceResponse.data?.locatedDrug?.quantity = qty
        drugPriceResponse.data?.locatedDrug?.daysSupply = days
        drugPriceResponse.data?.locatedDrug?.reqQuantity = qty
        drugPriceResponse.data?.locatedDrug?.reqDaysSupply = days
        drugPriceResponse.data?.locatedDrug?.reqMailOrderQuantity = mailOrderQty
        drugPriceResponse.data?.locatedDrug?.reqMailOrderDaysSupply = mailOrderDaysSupply

        if (DrugRequestMapper.isAlternateDrug(drugPriceResponse)) {
            if (ConfigManager.isSpecialty(drugPriceResponse)) {
                drugPriceResponse.data?.speciality = "YES"
            }
        }

        (app as IxriLix).drugPriceResponse = drugPriceResponse
        app.drugLocationResponse = drugLocationResponse
        // The application fields are set before this emit, so collectors reading them see the new
        // responses.
        eventChannel.emit(AddressSuccessEvent(drugPriceResponse))
    }

}
