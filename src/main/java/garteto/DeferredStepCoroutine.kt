package garteto

import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Vaccine sync step: once the config detail task has finished, fetches the media of the visible,
 * not yet taken vaccines and returns the service result.
 */
class DeferredStepCoroutine(
    private val fragment: BaseVaccineFragment<*>,
    private val configTask: Deferred<*>,
    completion: Continuation<Any?>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val viewModel = fragment.viewModel
        val configs = ((configTask.await() as ApiResult).response as VaccineConfigDetailResponse).data
        val mediaQueue = viewModel.buildVisibleMedia(configs)
        val repository = viewModel.repository as DelegatingRepository
        return repository.repository.fetchVaccineMedia(mediaQueue)
    }
}
