package garteto

import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Vaccine sync step: sends one user vaccine update through the vaccine repository of the
 * fragment's view model and returns the service result.
 */
class RequestStepCoroutine(
    private val fragment: BaseVaccineFragment<*>,
    private val request: UpdateUserVaccineRequest,
    completion: Continuation<Any?>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val repository = fragment.viewModel.repository as DelegatingRepository
        return repository.repository.updateUserVaccine(request)
    }
}
