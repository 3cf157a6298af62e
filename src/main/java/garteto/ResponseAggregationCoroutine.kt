package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ResponseAggregationCoroutine(
    private val aRequests: List<Any>?,
    private val bRequests: List<Any>?,
    private val cVm: SubmissionErrorViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        val eventChan = cVm.eventChannel

        val aNotEmpty = !aRequests.isNullOrEmpty()
        val bNotEmpty = !bRequests.isNullOrEmpty()

        // Null and empty lists are treated alike; each non-empty case sends EmptyResult before
        // starting its batch.
        if (aNotEmpty && bNotEmpty) {
            // Both lists present: run both batches in parallel
            eventChan.send(EmptyResult())
            // Both batches start before either is awaited, so they run concurrently in the
            // caller's scope.
            val deferredA = scope.async(block = SuspendBatchLambda(cVm, aRequests, null, 2))
            val deferredB = scope.async(block = SuspendBatchLambda(cVm, bRequests, null, 0))

            // Wait for both responses
            val resultA = deferredA.await()
            val resultB = deferredB.await()

            // AddressSuccessEvent is sent only when both batches report failed; otherwise batch
            // A's status is sent.
            if (resultA.failed && resultB.failed) {
                eventChan.send(AddressSuccessEvent(null))
            } else {
                // The status of the first batch is reported
                eventChan.send(AddressErrorEvent(deferredA.await().status))
            }
        } else if (aNotEmpty) {
            // The last SuspendBatchLambda argument differs per branch: 2 and 0 when paired, 3 or 1
            // when alone.
            eventChan.send(EmptyResult())
            val deferredA = scope.async(block = SuspendBatchLambda(cVm, aRequests, null, 3))
            val resultA = deferredA.await()

            if (resultA.failed) {
                eventChan.send(AddressSuccessEvent(null))
            } else {
                eventChan.send(AddressErrorEvent(deferredA.await().status))
            }
        } else if (bNotEmpty) {
            eventChan.send(EmptyResult())
            val deferredB = scope.async(block = SuspendBatchLambda(cVm, bRequests, null, 1))
            val resultB = deferredB.await()

            if (resultB.failed) {
                eventChan.send(AddressSuccessEvent(null))
            } else {
                eventChan.send(AddressErrorEvent(deferredB.await().status))
            }
        }
        // Neither list present: nothing to do
    }
}
