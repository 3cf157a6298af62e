/*
 * Feeds VaccineDetailFragment the results of two deferred calls: the drug price goes straight to
 * onDrugPriceLoaded, and the address reaches extractZipCode only on success.
 */
package garteto

import com.ixrilix.modules.cart.network.response.AddressResponse
import com.ixrilix.modules.dpc.api.DrugPriceResponse

private suspend fun VaccineDetailFragment.fetchDrugPrice(deferred: hq1<DrugPriceResponse>) {
    onDrugPriceLoaded(deferred.u())
}

private suspend fun VaccineDetailFragment.fetchAddressZip(deferred: hq1<ResponseResult<AddressResponse>>) = run {
    val result = deferred.u()

    if (result.success) {
        val addressResult = deferred.u()
        extractZipCode(addressResult.value)
    } else {
        // A failed address result passes null, so extractZipCode must handle a missing address.
        extractZipCode(null)
    }
}
