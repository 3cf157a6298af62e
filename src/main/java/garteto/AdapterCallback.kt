package garteto

import com.ixrilix.modules.dpc.api.DrugPriceRow

/**
 * A price card adapter's row callback; kind picks the screen. Kind 9 (LocalPriceFragment, the map
 * view's pharmacy cards): the card's directions tap opens map navigation to the row's pharmacy, as
 * the list row's directions swipe option does.
 */
class AdapterCallback(
    private val kind: Int,
    private val owner: Any
) : (DrugPriceRow?, Int) -> Unit {

    override fun invoke(row: DrugPriceRow?, position: Int) {
        when (kind) {
            9 -> CommonUtils.openMapsNavigation(row?.pharmacyLocateResult?.geoLocation, (owner as LocalPriceFragment).context)
            else -> throw IllegalStateException("AdapterCallback kind $kind")
        }
    }
}
