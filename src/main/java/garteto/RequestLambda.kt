package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The requests the view models run as async steps; [kind] selects the request. Kind 22: the
 * registration's web content headers (CoroutineTaskLambda 6 stores them before the legal page
 * opens), through the member repository's token client.
 */
class RequestLambda(
    private val viewModel: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> ApiResult {

    override suspend fun invoke(scope: CoroutineScope): ApiResult {
        return when (kind) {
            22 -> ((viewModel as SharedViewModel).useCase as PatientRepository).service.fetchWebContentHeader()
            else -> throw IllegalStateException("RequestLambda kind $kind is not written yet")
        }
    }
}
