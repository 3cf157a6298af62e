package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The price load LaunchedTask 14 starts for the drug price tabs (DrugRequestHandler) when the
 * member switches between current and future benefits: kind 0 prices the screen's current drug
 * request alone (DrugPriceViewModel.calculatePrice, without the pharmacy list); the answer is the
 * view model's Outcome, null when the screen holds no request.
 */
class DrugPriceBlock(
    private val screen: DrugRequestHandler,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /** The launch form LaunchedTask uses: screen, no continuation, kind. */
    constructor(screen: DrugRequestHandler, completion: Continuation<*>?, kind: Int) : this(screen, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind != 0) throw IllegalStateException("DrugPriceBlock kind $kind is created by no code")
        val viewModel = screen.drugPriceViewModelLazy.value as DrugPriceViewModel
        val model = viewModel.getDrugRequestModel() ?: return null
        return viewModel.calculatePrice(model, false, 0, 0)
    }
}
