package garteto

import com.ixrilix.modules.dpc.api.DrugPriceResponse

/**
 * PharmacyLocatorFragment2's observers of the activity's DpcViewModel; kind picks the value.
 * Kind 9 (selectedPharmacyId): another pharmacy was chosen, so the drug search for the old one is
 * cleared (resetSearch). Kind 0 (pendingFlow, a Boolean): the screen shows its loading state while a
 * request is pending. Kind 10 (drugPricesFlow, the drug price reply for this pharmacy): the reply
 * becomes the shared price response and the price card shows, or the empty view when the reply has
 * no price rows.
 */
class PharmacyDpcObserver(
    private val fragment: PharmacyLocatorFragment2,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            9 -> fragment.resetSearch()
            0 -> {
                val pending = value as Boolean? ?: false
                fragment.binding.isLoading = pending
                if (!pending) {
                    fragment.binding.hideLoading()
                }
            }
            10 -> {
                val response = value as DrugPriceResponse? ?: return
                fragment.drugPriceState.drugPriceResponse = response
                val hasRows = !response.data?.drugPriceList.isNullOrEmpty()
                fragment.binding.showPrice = hasRows
                fragment.binding.showEmpty = !hasRows
            }
            else -> throw IllegalStateException("PharmacyDpcObserver kind $kind")
        }
    }
}
