/*
 * Waits for a pharmacy locator request and stores it in one of two holders of the fragment's
 * StateViewModel: k 0 updates firstHolder, any other k updates secondHolder.
 */
package garteto

import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class PharmacyLocatorRequestCollector(private val viewModelLazy: PharmacyListFragment,
                                      private val action: Deferred<*>, private val  k : Int) : suspend (CoroutineScope) -> Any?
{

    // Runs as the withContext block: action is the pharmacy fetch started beside it.
    override suspend fun invoke(scope: CoroutineScope):Any? {

        // Reading the lazy value here creates the view model if needed, before suspending on the
        // fetch.
        val state = (viewModelLazy.viewModelLazy as Lazy<*>).value as StateViewModel
        // Suspends until the fetch completes; if it failed, the exception is rethrown here and
        // neither holder is updated.
        val requestData = action.await() as PharmacyLocatorRequestData

        when(k){
            0 -> {

                state.firstHolder.update(requestData)

            }
            else -> {

                state.secondHolder.update(requestData)


            }
        }

        return Unit

    }
}
