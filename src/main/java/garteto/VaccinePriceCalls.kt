package garteto

import com.ixrilix.modules.dpc.api.DrugRequestModel

/**
 * The vaccine detail screen's backend calls, made for VaccineViewModel (which keeps its config
 * state in Java): the member's saved addresses (for the zip code the price search starts from)
 * and the vaccine's prices near an address. Each returns the call's response (an AddressResponse
 * or a DrugPriceResponse on success, the error status otherwise); the screen casts it.
 */
suspend fun VaccineViewModel.fetchUserAddressList(): Any? =
    KoinHolder.getKoin().get<AccountApiClient>().getAddresses().response

/** Prices the vaccine of model (its NDC) at the pharmacies near its address, as the local price list does. */
suspend fun VaccineViewModel.drugPrice(model: DrugRequestModel): Any? {
    val request = model.toPriceRequest()
    return ((repository as DelegatingRepository).repository).fetchPrice2(request).response
}
