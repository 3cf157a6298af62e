/*
 * Builds a drug price request from the current drug detail model, the shared quantity and days
 * response, app config and the session, then calls the repository's api and stores the response in
 * resultHolder.element. load also changes the shared request model: it overwrites its ndcCode and,
 * for variant 0 in mail order mode, sets disableConfiguredNpis. The pharmacy part carries either
 * coordinates or an address, never both, depending on location permission and whether the model
 * has a latLng.
 */
package garteto

import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.dpc.api.PharmacyInput

/**
 * variant 0 sends mail order amounts and default configured NPIs only while mail order is enabled;
 * any other variant always sends the mail order amounts and never falls back to default NPIs.
 */
class DrugPriceLoader(val viewModel: DrugPriceScreen, val resultHolder: ResultRef, val variant: Int) {

    private fun isMailOrder(): Boolean =
        (viewModel.configProvider().config as AppConfig).isMailOrderEnabled()

    suspend fun load() {
        val drugDetailModel = viewModel.drugRequestViewModel().currentRequest()
        val qtyDaysResponse = viewModel.sharedViewModel().qtyDaysResponse
        if (drugDetailModel != null) {
            // The value is replaced even when the price response chain is missing, in which case
            // ndcCode becomes null.
            drugDetailModel.ndcCode =
                viewModel.sharedViewModel().drugPriceResponse?.data?.locatedDrug?.ndcCode?.toString()
        }
        // Variant 0 sends mail order details only while the mail order flow is active
        val mailOrderOnly = variant == 0
        if (mailOrderOnly && isMailOrder() && drugDetailModel != null) {
            drugDetailModel.disableConfiguredNpis = true
        }
        // Example: variant 0 with mail order off gives null for both amounts; variant 1 with a
        // model lacking mailOrderDaysSupply, or no model at all, gives 90 days and 90.0 quantity.
        val mailOrderDaysSupply =
            if (!mailOrderOnly || isMailOrder()) drugDetailModel?.mailOrderDaysSupply ?: 90 else null
        val mailOrderQuantity =
            if (!mailOrderOnly || isMailOrder()) drugDetailModel?.mailOrderQuantity ?: 90.0 else null
        val pcn = qtyDaysResponse?.data?.rxRoutingInfo?.pcn
        val bin = qtyDaysResponse?.data?.rxRoutingInfo?.bin
        val rxGroupNo = qtyDaysResponse?.data?.rxRoutingInfo?.rxGroupNo
        val ipAddress = (AppServices.session() as UserSession).ipAddress()
        val specialtyFlag = (AppServices.config() as AppConfig).specialtyFlag()
        var configuredNpis = drugDetailModel?.configuredNpis
        // An empty list from the model is turned into null, so the request never carries an empty
        // list from here.
        if (configuredNpis.isNullOrEmpty()) {
            configuredNpis = null
        }
        if (mailOrderOnly && configuredNpis == null) {
            configuredNpis = (AppServices.config() as AppConfig).defaultConfiguredNpis()
            // The config defaults are kept only if non-empty and mail order is on, otherwise the
            // field is sent as null.
            if (configuredNpis.isEmpty() || !isMailOrder()) {
                configuredNpis = null
            }
        }
        val drugInput = DrugInput(
            drugDetailModel?.name,
            drugDetailModel?.gcn,
            drugDetailModel?.brandGenericFlag,
            drugDetailModel?.form,
            drugDetailModel?.strength,
            drugDetailModel?.quantity,
            drugDetailModel?.daysSupply,
            mailOrderQuantity,
            ipAddress,
            mailOrderDaysSupply,
            drugDetailModel?.npi,
            configuredNpis,
            pharmacySearchNpi = drugDetailModel?.pharmacySearchNpi,
            BIN = bin,
            PCN = pcn,
            RxGroup = rxGroupNo,
            ndcCode = drugDetailModel?.ndcCode,
            specialtyflag = specialtyFlag
        )
        val priceForDay = drugDetailModel?.priceforDay
        val showPricing = (AppServices.config() as AppConfig).showPricing()
        val refreshSearch = if ((AppServices.config() as AppConfig).isRefreshSearchEnabled()) "Y" else null
        // The address condition below is the exact negation of this one whenever the model is
        // non-null, so at most one of location and address is set.
        val location = if (CommonUtils.hasLocationPermission(viewModel.getActivity()) && drugDetailModel?.latLng != null) {
            GeoLocationForRequest(drugDetailModel.latLng!!.latitude, drugDetailModel.latLng!!.longitude)
        } else null
        val address =
            if ((!CommonUtils.hasLocationPermission(viewModel.getActivity()) || drugDetailModel?.latLng == null) && drugDetailModel != null)
                drugDetailModel.address
            else null
        val pharmacyInput = PharmacyInput(
            address,
            isRefreshSearch = refreshSearch,
            geoLocation = location,
        )
        val request = DrugPriceRequest(
            drugInput,
            pharmacyDetails = pharmacyInput,
            priceChangeIndicator = priceForDay,
            showPricing = showPricing,
        )
        val repository = viewModel.drugPriceRepository.value as DrugPriceRepositoryImpl
        // The response is stored only after the suspending call returns; if the repository is not
        // a DrugPriceRepositoryImpl the cast throws before any request is sent.
        resultHolder.element = (repository as DrugPriceRepositoryImpl).api.getDrugPrice(request)
    }
}
