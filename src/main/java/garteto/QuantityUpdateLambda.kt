package garteto

import kotlinx.coroutines.CoroutineScope

/**
 * The price refresh the drug search screen runs after a quantity or days-supply pick
 * (TransferPrescriptionHandler: kind 0 after a days-supply change, 1 after a quantity change;
 * both do the same): the price search runs again for the updated request model, in the scope it
 * is launched in, and its outcome arrives as the view model's price events.
 */
class QuantityUpdateLambda(
    private val fragment: DrugSearchHost,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No request model means nothing was priced yet, so there is nothing to refresh.
        val model = fragment.drugPriceViewModel.getDrugRequestModel() ?: return
        DrugPriceSearch(fragment.drugPriceViewModel, model).search(scope)
    }
}
