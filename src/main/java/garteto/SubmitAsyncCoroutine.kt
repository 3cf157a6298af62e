package garteto

import kotlin.coroutines.cancellation.CancellationException

class SubmitAsyncCoroutine(
    private val callback: SubmitOrderResultHolder,
    private val key: String,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(params: CoroutineScope) {
        // Case 0 sends request kind 1 and any other case sends kind 2. An exception reaches the
        // holder as null instead of propagating, except cancellation, which is rethrown.
        when (caseId) {
            0 -> {
                try {
                    val result = params.async(block = KeyedRequestTask(key, 1)).await()
                    callback.update(result)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    callback.update(null)
                }
            }
            else -> {
                try {
                    val result = params.async(block = KeyedRequestTask(key, 2)).await()
                    callback.update(result)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    callback.update(null)
                }
            }
        }
    }
}
