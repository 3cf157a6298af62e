package garteto

import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Sends the requests one at a time, awaiting each before the next starts. It keeps one outcome
 * per request, in request order, and then hands the whole list to callback on the main thread.
 */
class AutoRefillUpdater(
    val requests: ArrayList<UpdateAutoRefillRequest>,
    val repository: AutoRefillViewModel,
    val callback: ValueHolder5?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outcomes: MutableList<Any> = ArrayList()
        // With no requests the loop does nothing and an empty list is passed on.
        for (request in requests) {
            // The patient account API (ClientRepository's, as CartRepository) answers an
            // UpdateAutoRefillResponse carrying the failure's status instead of failing, so one
            // failed request does not break the list.
            val deferred = scope.async {
                ((repository.userRepository as ClientRepository).api as PatientAccountApi).updateAutoRefill(request).response
            }
            outcomes.add(deferred.await())
        }
        withContext(Dispatchers.Main) {
            // The list observer sets callback from the responses' status codes; its completion step
            // follows, as after the last response.
            val observer = SupportAdapter(callback)
            observer.onNext(outcomes)
            observer.onComplete()
        }
    }
}
