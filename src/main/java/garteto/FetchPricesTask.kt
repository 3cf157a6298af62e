/*
 * Runs the local price screen's price request as a suspend block over a coroutine scope: kind
 * picks the step, and kind 17 calls the view model's fetchPrices with the stored request model.
 */
package garteto

import com.ixrilix.modules.dpc.api.DrugRequestModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The local price screen's request coroutine: kind 17 prices requestModel through the view model. */
class FetchPricesTask(
    private val viewModel: LocalPriceViewModel,
    private val requestModel: DrugRequestModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 17 throws IllegalStateException, so every creator of this task must
        // pass 17.
        when (kind) {
            17 -> viewModel.fetchPrices(requestModel)
            else -> throw IllegalStateException("No task for kind $kind")
        }
    }
}
