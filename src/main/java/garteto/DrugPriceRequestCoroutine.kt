/*
 * Builds a drug price request and returns what drugPriceService.fetchDrugPrice gives back. The
 * drug fields come from drugInfo and the routing ids from qtyResponse. Usage, priority and the
 * brand and generic flags come from ConfigManager. The pharmacy is found by device coordinates
 * when location permission is granted and a position exists, and otherwise by the address the user
 * entered.
 */
package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.dpc.api.PharmacyInput
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse

/**
 * The NDC of the drug located in lastRequest is used twice: as a fallback for ndcCode and as the
 * request's lastRequest field. It is turned into a string, or stays null when that response has no
 * located drug.
 */
suspend fun DrugPriceViewModel.requestDrugPrice(
    drugInfo: DrugRequestModel,
    lastRequest: DrugPriceResponse,
    qtyResponse: QtyDaysResponse?
): Resource<DrugPriceResponse> {
    // An empty list is sent as null, so an empty list and a missing list reach the service the
    // same way.
    val configuredNpis = drugInfo.configuredNpis
    // bin, pcn and rxGroupNo are null when qtyResponse, its data or its rxRoutingInfo is null.
    val drugInputForRequest = DrugInput(
        name = drugInfo.name,
        gcn = drugInfo.gcn,
        brandGenericFlag = drugInfo.brandGenericFlag,
        form = drugInfo.form,
        strength = drugInfo.strength,
        quantity = drugInfo.quantity,
        daysSupply = drugInfo.daysSupply,
        usage = ConfigManager.preferences.usage,
        npi = drugInfo.npi,
        configuredNpis = if (configuredNpis.isNullOrEmpty()) null else configuredNpis,
        pharmacySearchNpi = drugInfo.pharmacySearchNpi,
        bin = qtyResponse?.data?.rxRoutingInfo?.bin,
        pcn = qtyResponse?.data?.rxRoutingInfo?.pcn,
        rxGroupNo = qtyResponse?.data?.rxRoutingInfo?.rxGroupNo,
        // Fall back to the NDC of the previously located drug
        ndcCode = drugInfo.ndcCode ?: lastRequest.data?.locatedDrug?.ndcCode?.toString(),
        drugPriority = ConfigManager.colors.priorityValue
    )
    // Send the device location only when location access is granted and a position is known
    val locationForRequest: GeoLocationForRequest? =
        if (CommonUtils.hasLocationPermission(getApplication<IxriLix>().applicationContext) && drugInfo.latLng != null) {
            GeoLocationForRequest(drugInfo.latLng!!.latitude, drugInfo.latLng!!.longitude)
        } else {
            // Permission denied or no latLng, so no coordinates are sent.
            null
        }
    // Otherwise the entered address is used for the pharmacy search
    val address: String? =
        if (!CommonUtils.hasLocationPermission(getApplication<IxriLix>().applicationContext) || drugInfo.latLng == null) {
            // For example, with permission granted but latLng null, the address is sent with no
            // location.
            drugInfo.address
        } else {
            null
        }
    // isBrandSelected is the string "Y" when the brand flag is set, and null otherwise.
    val pharmacyInputForRequest = PharmacyInput(
        address = address,
        isBrandSelected = if (ConfigManager.colors.isBrandSelected) "Y" else null,
        location = locationForRequest
    )
    // The Resource is returned unchanged, and this function does not handle failures itself.
    return drugPriceService.fetchDrugPrice(
        DrugPriceRequest(
            drug = drugInputForRequest,
            pharmacy = pharmacyInputForRequest,
            priceForNDays = drugInfo.priceforDay,
            lastRequest = lastRequest.data?.locatedDrug?.ndcCode?.toString(),
            isGenericSelected = ConfigManager.colors.isGenericSelected
        )
    )
}
