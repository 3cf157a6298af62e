package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Launched as the block of a coroutine (the completion argument is not used).
class ResponseAggregationCoroutine(
    private val aRequests: List<Any>?,
    private val bRequests: List<Any>?,
    private val cVm: SubmissionErrorViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        val eventChan = cVm.eventSource

        val aNotEmpty = !aRequests.isNullOrEmpty()
        val bNotEmpty = !bRequests.isNullOrEmpty()

        // Null and empty lists are treated alike; each non-empty case sends EmptyResult before
        // starting its batch.
        if (aNotEmpty && bNotEmpty) {
            // Both lists present: run both batches in parallel
            eventChan.emit(EmptyResult())
            // Both batches start before either is awaited, so they run concurrently in the
            // caller's scope.
            val deferredA = CoroutineLauncher.async(scope, null, SuspendBatchLambda(cVm, aRequests, null, 2), 3)
            val deferredB = CoroutineLauncher.async(scope, null, SuspendBatchLambda(cVm, bRequests, null, 0), 3)

            // Wait for both responses
            val resultA = deferredA.await() as ResponseResult
            val resultB = deferredB.await() as ResponseResult

            // AddressSuccessEvent is sent only when both batches succeed; otherwise batch A's
            // status is sent.
            if (resultA.isSuccess && resultB.isSuccess) {
                eventChan.emit(AddressSuccessEvent(null))
            } else {
                // The status of the first batch is reported
                eventChan.emit(AddressErrorEvent((deferredA.await() as ResponseResult).response))
            }
        } else if (aNotEmpty) {
            // The last SuspendBatchLambda argument differs per branch: 2 and 0 when paired, 3 or 1
            // when alone.
            eventChan.emit(EmptyResult())
            val deferredA = CoroutineLauncher.async(scope, null, SuspendBatchLambda(cVm, aRequests, null, 3), 3)
            val resultA = deferredA.await() as ResponseResult

            if (resultA.isSuccess) {
                eventChan.emit(AddressSuccessEvent(null))
            } else {
                eventChan.emit(AddressErrorEvent((deferredA.await() as ResponseResult).response))
            }
        } else if (bNotEmpty) {
            eventChan.emit(EmptyResult())
            val deferredB = CoroutineLauncher.async(scope, null, SuspendBatchLambda(cVm, bRequests, null, 1), 3)
            val resultB = deferredB.await() as ResponseResult

            if (resultB.isSuccess) {
                eventChan.emit(AddressSuccessEvent(null))
            } else {
                eventChan.emit(AddressErrorEvent((deferredB.await() as ResponseResult).response))
            }
        }
        // Neither list present: nothing to do
    }
}
