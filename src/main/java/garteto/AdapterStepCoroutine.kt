package garteto

import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Vaccine sync step: pairs the fetched media with the stored configs and returns the adapter
 * models (a List of VaccineAdapterModel).
 */
class AdapterStepCoroutine(
    private val fragment: BaseVaccineFragment<*>,
    private val mediaTask: Deferred<*>,
    completion: Continuation<Any?>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val media = ((mediaTask.await() as ApiResult).response as VaccineMediaResponse?)?.data
        return fragment.viewModel.buildAdapterModels(media)
    }
}
