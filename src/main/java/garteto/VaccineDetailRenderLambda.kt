package garteto

import com.ixrilix.modules.dpc.api.DrugPriceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Rendering step of the vaccine detail screen: waits for the loading step and shows the price
 * response it yields; anything else leaves the screen as it is.
 */
class VaccineDetailRenderLambda(
    private val fragment: VaccineDetailFragment,
    private val loadJob: Deferred<*>,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val response = loadJob.await()
        if (response is DrugPriceResponse) {
            fragment.onDrugPriceLoaded(response)
        }
        return Unit
    }
}
