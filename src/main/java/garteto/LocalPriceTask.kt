package garteto

import kotlinx.coroutines.CoroutineScope

/**
 * The two steps DrugPriceCollector runs on a failed price request before it redraws the list:
 * kind 1 (on Main) hides the loader or skeleton, kind 0 (on IO) clears the application's cached
 * price lists.
 */
class LocalPriceTask(
    private val fragment: LocalPriceFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            fragment.showLoadingState()
        } else {
            fragment.app.drugPriceResponse?.data?.drugPriceList = null
            fragment.app.drugPriceResponse?.data?.preferredList = null
            fragment.app.drugPriceResponse?.data?.drugPriceMap = null
        }
    }
}
