package garteto

import com.ixrilix.modules.dpc.api.DrugRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.coroutines.Continuation

/**
 * The main-thread step of LaunchedTask 14: once the drug's price (DrugPriceBlock) has answered
 * for the benefits now shown, the tabs' price search runs again for the request
 * (DrugPriceViewModel.launchRefresh), whose events the tabs observe. A failed price leaves the
 * tabs as they are.
 */
class DrugPriceUpdateBlock(
    private val price: Deferred<*>,
    private val screen: DrugRequestHandler,
    private val model: DrugRequestModel
) : suspend (CoroutineScope) -> Unit {

    /** The form LaunchedTask uses: the price, screen, request, no continuation. */
    constructor(price: Deferred<*>, screen: DrugRequestHandler, model: DrugRequestModel, completion: Continuation<*>?) :
        this(price, screen, model)

    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = price.await() as DrugPriceViewModel.Outcome?
        if (outcome?.success == true) {
            (screen.drugPriceViewModelLazy.value as DrugPriceViewModel).launchRefresh(model)
        }
    }
}
