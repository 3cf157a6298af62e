package garteto

import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The request steps ApiCallCoroutine runs as child asyncs; [kind] selects the request and the
 * service result is returned for the caller to await. Kind 2 sends the account activation status
 * request of a deep link's host through the registration API; kind 12 fetches the media of the
 * queued vaccines through the vaccine view model's repository.
 */
class ApiRequestStep(
    private val viewModel: Any?,
    private val argument: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            2 -> {
                val repository = (viewModel as VaccineDetailViewModel).repository as CompositeRepository
                repository.registrationApi.requestStatus(argument as String)
            }
            12 -> {
                val repository = (viewModel as VaccineViewModel).repository as DelegatingRepository
                repository.repository.fetchVaccineMedia(argument as ConcurrentLinkedQueue<*>)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
